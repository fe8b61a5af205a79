package jcolumn;

/**
 * The kind of the built-in "ScaleTrader" order layout: the ticker and trader columns of a trading
 * page.
 */
class ScaleTraderKind extends StandardOrderColumnsLayout {
    ScaleTraderKind(String name, boolean special) {
        // The column choice comes entirely from StandardOrderColumnsLayout; this kind adds only
        // its name.
        super(name, special);
    }
}
