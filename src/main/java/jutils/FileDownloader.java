package jutils;

import obtator.jutils.DownloadStatus;
import obtator.jutils.DownloadUtils;
import obtator.jutils.RemoteFile;

/**
 * Downloads one server file to a local path on a background thread.
 */
public class FileDownloader {
    private final Object context;
    private final RemoteFile source;
    private final String localPath;
    private final String name;
    private final boolean showProgress;
    /**
     * A single status for the life of the downloader, shared by every waiter.
     */
    private final DownloadStatus status = DownloadUtils.createStatus();
    private Thread worker;

    /**
     * @param context the application's download context (may be null)
     * @param name what the download is called in the log
     * @param showProgress kept for callers that show the progress themselves, see getStatus()
     */
    public FileDownloader(Object context, RemoteFile source, String localPath, String name, boolean showProgress) {
        this.context = context;
        this.source = source;
        this.localPath = localPath;
        this.name = name;
        this.showProgress = showProgress;
    }

    public synchronized void start() {
        // A second start is ignored; each instance downloads at most once.
        if (worker != null) {
            return;
        }
        worker = new Thread(() -> DownloadUtils.download(source, localPath, status), "Download " + name);
        // A daemon thread, so an unfinished download does not keep the JVM running.
        worker.setDaemon(true);
        worker.start();
    }

    /** Waits until the download ended; true when it succeeded. */
    public boolean waitForCompletion() throws InterruptedException {
        // Waiting starts the download if needed; start makes no second thread.
        start();
        status.waitForCompletion(0);
        return !status.isFailed();
    }

    public DownloadStatus getStatus() {
        return status;
    }

    public Object getContext() {
        return context;
    }

    public boolean isShowProgress() {
        return showProgress;
    }
}
