package jcolumn;

/**
 * A column whose cells may be coloured from their values; the same as DynamicColorColumn.
 */
public interface DynamicColorsColumn extends DynamicColorColumn {
}
