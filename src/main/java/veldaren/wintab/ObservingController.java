package veldaren.wintab;

/**
 * A tab model whose observing (live updating) can be switched.
 */
public interface ObservingController {

    /** Switches observing on or off, doing the work off the caller's thread. */
    void setObservingAsync(boolean observing);
}
