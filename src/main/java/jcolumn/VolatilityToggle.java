package jcolumn;

/**
 * A column that can show a volatility as a percentage or as an absolute value. Columns whose
 * values are not volatilities keep the defaults, which never switch.
 */
public interface VolatilityToggle {
    /**
     * By default a column reports absolute values and ignores both selects, so it never switches.
     */
    default boolean isPercentVolatility() {
        return false;
    }

    default void selectPercentVolatility() {
    }

    default void selectAbsoluteVolatility() {
    }
}
