package jcolumn.model;

/**
 * A price column that can also show the model's volatility of its prices.
 */
public interface PriceModelColumn extends ModelColumn {
}
