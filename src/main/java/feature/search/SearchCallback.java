package feature.search;

/**
 * Told how locating a search result goes: each step that succeeds, a failure, and the end of the
 * presentation.
 */
public interface SearchCallback {
    /** The step succeeded; the next one may start after delay milliseconds. */
    void advance(int delay);

    /**
     * Reports why locating the result failed.
     */
    void onFailure(String message);

    /**
     * Called once the result has been shown to the user.
     */
    void onPresentationCompleted();
}
