package belvalio;

import feature.spread.SpreadTab;
import feature.spread.options.OptionSpreadModel;

import trader.tab.TradeWindow;

/**
 * The options spread that a spread tab reopens from saved content.
 */
class AmendOptionSpread extends OptionSpreadModel {

    AmendOptionSpread(TradeWindow window, SpreadContent content) {
        super(window, content);
    }

    AmendOptionSpread(SpreadTab tab, SpreadContent content) {
        // Opened in the tab's window; no form here takes symbols.
        super(tab.getTab(), content);
    }
}
