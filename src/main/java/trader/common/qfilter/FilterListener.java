package trader.common.qfilter;

/**
 * Told when the text of a filter field changes.
 */
public interface FilterListener extends QuickFilterListener {
}
