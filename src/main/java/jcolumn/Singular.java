package jcolumn;

/**
 * Marks a market-data column that shows one value per contract, the same on every row of it.
 */
public interface Singular {
}
