package veldaren.wintab;

/**
 * Tab content that releases what it holds when its tab is closed.
 */
public interface TabDisposable {

    /**
     * Releases what the content holds when the tab closes; do not reuse it afterwards.
     */
    void destroy();
}
