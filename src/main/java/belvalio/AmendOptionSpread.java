package belvalio;

import feature.spread.SpreadBase;
import feature.spread.SpreadTab;

import trader.tab.TradeWindow;

/**
 * The options spread that a spread tab reopens from saved content.
 */
class AmendOptionSpread extends SpreadBase {

    AmendOptionSpread(TradeWindow window, SpreadContent content) {
        super(window, content, SpreadFlavor.OPTIONS);
    }

    AmendOptionSpread(SpreadTab tab, SpreadContent content) {
        super(tab, tab.getTab(), content, SpreadFlavor.OPTIONS);
    }
}
