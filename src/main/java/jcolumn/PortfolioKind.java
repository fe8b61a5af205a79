package jcolumn;

/**
 * The kind of the built-in "Portfolio" order layout: the ticker and trader columns of a trading
 * page.
 */
class PortfolioKind extends StandardOrderColumnsLayout {
    PortfolioKind(String name, boolean special) {
        // The special flag goes through to the standard order layout unchanged.
        super(name, special);
    }
}
