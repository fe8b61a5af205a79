package veldaren.wintab;

/**
 * A tab model told when its window is minimized and restored.
 */
public interface WintabMinimizeAware {

    void onMinimized();

    /**
     * Pairs with onMinimized and is called when the window is shown again.
     */
    void onRestored();
}
