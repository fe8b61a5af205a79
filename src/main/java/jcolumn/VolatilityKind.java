package jcolumn;

/**
 * The kind of the built-in "Volatility" order layout: the ticker and trader columns of a trading
 * page.
 */
class VolatilityKind extends StandardOrderColumnsLayout {
    /**
     * The special flag is passed on unchanged to the order columns layout.
     */
    VolatilityKind(String name, boolean special) {
        super(name, special);
    }
}
