package belvalio;

import feature.spread.SpreadTab;
import feature.spread.futures.FuturesSpreadTab;

/**
 * The futures spread that a spread tab reopens, from saved content or from the symbols picked.
 */
class AmendFuturesSpread extends FuturesSpreadTab {

    AmendFuturesSpread(SpreadTab tab, SpreadContent content) {
        super(tab.getTab(), content);
    }

    AmendFuturesSpread(SpreadTab tab, String bullUndSymbol, String bearUndSymbol, String startExpiry) {
        super(tab, bullUndSymbol, bearUndSymbol, startExpiry);
    }
}
