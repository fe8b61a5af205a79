package trader.common.qfilter;

/**
 * Told when the text of a search field changes.
 */
public interface FilterChangeListener extends QuickFilterListener {
}
