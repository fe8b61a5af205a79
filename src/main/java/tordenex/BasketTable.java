package tordenex;

/**
 * Marks the tables that edit the orders of a basket.
 */
public interface BasketTable {
}
