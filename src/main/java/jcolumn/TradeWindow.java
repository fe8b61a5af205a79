package jcolumn;

/**
 * Marks a column whose values depend on the option model of the trade window it is shown in.
 */
public interface TradeWindow {
}
