package belvalio;

import feature.spread.SpreadTab;
import feature.spread.futures.FuturesSpreadTab;

import trader.tab.TradeWindow;

/**
 * The futures spread that a spread tab reopens, from saved content or from the symbols picked.
 */
class AmendFuturesSpread extends FuturesSpreadTab {

    AmendFuturesSpread(TradeWindow window, SpreadContent content) {
        super(window, content);
    }

    AmendFuturesSpread(TradeWindow window, String bullUndSymbol, String bearUndSymbol, String startExpiry) {
        super(window, bullUndSymbol, bearUndSymbol, startExpiry);
    }

    AmendFuturesSpread(SpreadTab tab, SpreadContent content) {
        // Saved content goes to the tab's window; symbols go to the tab itself.
        super(tab.getTab(), content);
    }

    AmendFuturesSpread(SpreadTab tab, String bullUndSymbol, String bearUndSymbol, String startExpiry) {
        super(tab, bullUndSymbol, bearUndSymbol, startExpiry);
    }
}
