package belvalio;

import feature.spread.SpreadBase;
import feature.spread.SpreadTab;

import trader.tab.TradeWindow;

/**
 * The futures-options spread that a spread tab reopens, from saved content or from the combo
 * symbol picked.
 */
class AmendFopSpread extends SpreadBase {

    AmendFopSpread(TradeWindow window, SpreadContent content) {
        // Every constructor fixes the flavor to FOPS.
        super(window, content, SpreadFlavor.FOPS);
    }

    AmendFopSpread(TradeWindow window, String comboSymbol, String bearUndSymbol, String startExpiry) {
        super(window, comboSymbol, bearUndSymbol, startExpiry, SpreadFlavor.FOPS);
    }

    AmendFopSpread(SpreadTab tab, SpreadContent content) {
        // Passes both the tab and its window, where the other spread kinds pass only the window
        // for saved content.
        super(tab, tab.getTab(), content, SpreadFlavor.FOPS);
    }

    AmendFopSpread(SpreadTab tab, String comboSymbol, String bearUndSymbol, String startExpiry) {
        super(tab, comboSymbol, bearUndSymbol, startExpiry, SpreadFlavor.FOPS);
    }
}
