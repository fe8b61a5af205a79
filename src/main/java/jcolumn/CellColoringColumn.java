package jcolumn;

/**
 * Marks a market-data column whose cells are coloured from the row's alternate contract rather
 * than from its main contract.
 */
public interface CellColoringColumn {
}
