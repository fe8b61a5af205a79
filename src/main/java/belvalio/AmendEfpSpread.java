package belvalio;

import feature.spread.EfpSpread;
import feature.spread.SpreadTab;

/**
 * The EFP spread that a spread tab reopens, from saved content or from the symbols picked.
 */
class AmendEfpSpread extends EfpSpread {

    AmendEfpSpread(SpreadTab tab, SpreadContent content) {
        super(tab.getTab(), content);
    }

    AmendEfpSpread(SpreadTab tab, String bullUndSymbol, String bearUndSymbol, String startExpiry) {
        super(tab, bullUndSymbol, bearUndSymbol, startExpiry);
    }
}
