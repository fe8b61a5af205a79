package obtator.veldaren;

/**
 * A window that keeps its own always-on-top flag.
 */
public interface OnTopWindow {
    /**
     * OnTopChangeListener reads this, not the event value, on each change.
     */
    boolean onTop();

    void setOnTop(boolean onTop);
}
