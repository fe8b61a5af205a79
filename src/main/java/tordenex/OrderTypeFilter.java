package tordenex;

/**
 * Decides which order types the tickets of a basket file may carry; rows of an excluded type are
 * skipped when a file is read and when one is written.
 */
public interface OrderTypeFilter extends syvivio.OrderTypeFilter {
}
