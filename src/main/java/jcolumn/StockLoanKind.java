package jcolumn;

/**
 * The kind of the built-in "StockLoan" order layout: the ticker and trader columns of a trading
 * page.
 */
class StockLoanKind extends StandardOrderColumnsLayout {
    StockLoanKind(String name, boolean special) {
        // The column choice comes entirely from StandardOrderColumnsLayout; this kind adds only
        // its name.
        super(name, special);
    }
}
