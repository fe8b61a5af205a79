package jclient;

/**
 * Hears of the changes to one column layout, known by its id. Destroying it stops it from
 * hearing more.
 */
public class LayoutListener {
    private int layoutId;
    private Runnable onDestroy;

    public int getLayoutId() {
        return layoutId;
    }

    /** The id of the layout whose changes the listener hears. */
    public void setLayoutId(int layoutId) {
        this.layoutId = layoutId;
    }

    /** The layout with the listener's id changed; nothing by default. */
    public void layoutChanged(jcolumn.Layout layout) {
    }

    /** What unregisters the listener when it is destroyed. */
    public void setDestroyAction(Runnable onDestroy) {
        this.onDestroy = onDestroy;
    }

    /** Stops the listener from hearing of changes. */
    public void destroy() {
        // The action is cleared before it runs, so a second destroy, even one made from within the
        // action, does nothing.
        Runnable action = onDestroy;
        onDestroy = null;
        if (action != null) {
            action.run();
        }
    }
}
