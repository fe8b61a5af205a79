package jcolumn;

/**
 * Marks a column whose values come from the auction data of the row's contract.
 */
public interface AuctionColumnSpec {
}
