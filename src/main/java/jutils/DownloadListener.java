package jutils;

/**
 * Hears about the end of a download started for it (see {@link Level1Type}), on the event thread.
 * Both methods do nothing unless overridden.
 */
public interface DownloadListener {
    /**
     * Both default to doing nothing, so a listener overrides only what it needs.
     */
    default void downloadFinished(String path) {
    }

    default void downloadFailed(String path, Exception error) {
    }
}
