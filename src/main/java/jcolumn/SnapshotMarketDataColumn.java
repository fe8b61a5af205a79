package jcolumn;

/**
 * Marks a market-data column whose value comes from a market-data snapshot.
 */
public interface SnapshotMarketDataColumn {
}
