package obtator.jutils;

/**
 * Follows a task that reports its progress (percent) or an error.
 */
public abstract class ProgressTask {
    /**
     * progress is in percent, e.g. 50 for half done.
     */
    public abstract void onProgress(int progress);

    public abstract void onError(String error);
}
