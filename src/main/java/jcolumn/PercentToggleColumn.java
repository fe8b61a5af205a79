package jcolumn;

/**
 * A column whose values show either as an amount or as a percent, switched by the user.
 */
public interface PercentToggleColumn {
    /**
     * Switches the values to percent; showAbsolute switches them back to amounts.
     */
    void showPercent();

    void showAbsolute();

    /** The mode a toggle would switch to: true for percent. */
    boolean togglePercent();

    Boolean getShowPercent();
}
