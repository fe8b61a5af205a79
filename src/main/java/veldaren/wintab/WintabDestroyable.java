package veldaren.wintab;

/**
 * A tab model that releases what it holds when its tab is closed.
 */
public interface WintabDestroyable {

    /**
     * Called when the tab closes; the model is not to be used afterwards.
     */
    void destroy();
}
