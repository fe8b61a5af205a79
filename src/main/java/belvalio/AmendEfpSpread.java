package belvalio;

import feature.spread.EfpSpread;
import feature.spread.SpreadTab;

import trader.tab.TradeWindow;

/**
 * The EFP spread that a spread tab reopens, from saved content or from the symbols picked.
 */
class AmendEfpSpread extends EfpSpread {

    AmendEfpSpread(TradeWindow window, SpreadContent content) {
        super(window, content);
    }

    AmendEfpSpread(TradeWindow window, String bullUndSymbol, String bearUndSymbol, String startExpiry) {
        super(window, bullUndSymbol, bearUndSymbol, startExpiry);
    }

    AmendEfpSpread(SpreadTab tab, SpreadContent content) {
        // From a tab, saved content opens in the tab's window, while the symbol form passes the
        // tab itself.
        super(tab.getTab(), content);
    }

    AmendEfpSpread(SpreadTab tab, String bullUndSymbol, String bearUndSymbol, String startExpiry) {
        super(tab, bullUndSymbol, bearUndSymbol, startExpiry);
    }
}
