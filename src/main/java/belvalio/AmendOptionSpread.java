package belvalio;

import feature.spread.SpreadBase;
import feature.spread.SpreadTab;

/**
 * The options spread that a spread tab reopens from saved content.
 */
class AmendOptionSpread extends SpreadBase {

    AmendOptionSpread(SpreadTab tab, SpreadContent content) {
        super(tab, tab.getTab(), content, SpreadFlavor.OPTIONS);
    }
}
