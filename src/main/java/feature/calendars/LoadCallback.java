package feature.calendars;

/**
 * Told how one calendar load step ends: completed, failed or cancelled.
 */
interface LoadCallback {

    void onComplete();

    void onError();

    void onCancel();

    /** The whole load finished; the same as onComplete unless a callback tells them apart. */
    default void finished() {
        onComplete();
    }
}
