package jcolumn;

/**
 * The formatter of a column's values, under the name the column helpers use (see
 * {@link ValueFormatter}).
 */
public abstract class FormattedValueColumn extends ValueFormatter {
}
