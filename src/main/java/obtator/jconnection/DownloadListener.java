package obtator.jconnection;

import obtator.download.util.DownloadTask;

/**
 * Follows a download watched by a DownloadMonitorThread.
 */
public abstract class DownloadListener {
    public abstract void onProgress(int percent);

    public abstract void onDownloadError();

    public abstract void onDownloadComplete();

    /**
     * Passes the task's current progress to the listener on the calling thread.
     */
    static void updateProgress(DownloadListener listener, DownloadTask task) {
        listener.onProgress(task.getProgress());
    }
}
