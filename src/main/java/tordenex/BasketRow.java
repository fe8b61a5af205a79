package tordenex;

/**
 * Marks the tables that show the orders of a basket.
 */
public interface BasketRow {
}
