package jcolumn;

/**
 * Marks a column that draws its value as a bar.
 */
public interface BarColumn {
}
