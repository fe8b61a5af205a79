/*
 * Contract for columns that switch between amount and percent display; callers either set a mode
 * outright or flip it.
 */
package jcolumn;

/**
 * A column whose values show either as an amount or as a percent, switched by the user.
 */
public interface PercentToggleColumn {
    void showPercent();

    void showAbsolute();

    /** Switches to the other mode and returns it: true for percent. */
    boolean togglePercent();

    Boolean getShowPercent();
}
