package jcolumn;

/**
 * Told when a layout is added to or removed from a layout list.
 */
public interface LayoutListListener {

    /**
     * Called once for each layout added; removals come through layoutRemoved instead.
     */
    void layoutAdded(Layout layout);

    void layoutRemoved(Layout layout);
}
