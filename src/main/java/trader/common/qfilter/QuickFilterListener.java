package trader.common.qfilter;

/**
 * Told when the text of a quick filter changes.
 */
public interface QuickFilterListener {

    /**
     * Called after each edit of the text, unless the text was set quietly.
     */
    void onFilterChanged(FilterEvent event);
}
