package jcolumn;

/**
 * A column whose values show either as an amount or as a percent; the same as
 * PercentToggleColumn.
 */
public interface PercentDisplayColumn extends PercentToggleColumn {
}
