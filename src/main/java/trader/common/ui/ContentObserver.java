package trader.common.ui;

/**
 * Told when the content of a container changes: an item is added, removed or becomes the current one.
 */
public interface ContentObserver {

    /**
     * Called once for each change; source is the object reporting it.
     */
    void onContentChanged(Object source);
}
