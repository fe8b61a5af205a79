package obtator.download.util;

/**
 * A download in progress.
 */
public interface DownloadTask {
    /**
     * Done and failed are separate flags.
     */
    boolean isDone();

    boolean isFailed();

    /** Percent done, 0 to 100. */
    int getProgress();
}
