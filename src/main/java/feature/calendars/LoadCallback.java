package feature.calendars;

/**
 * Told how one calendar load step ends: completed, failed or cancelled.
 */
interface LoadCallback {

    void onComplete();

    void onError();

    void onCancel();
}
