/*
 * Polls a DownloadTask every 200 ms on its own thread, pushing progress to the listener each time
 * and calling onDownloadError on every poll where the task reports failure. Once isDone is true it
 * calls onDownloadComplete.
 */
package obtator.jconnection;

import obtator.download.util.DownloadTask;
import obtator.jutils.AppFlags;
import obtator.jutils.TimedThread;

class DownloadMonitorThread
extends TimedThread {
	final DownloadListener listener;
	final DownloadTask task;

	DownloadMonitorThread(DownloadListener listener, String name, DownloadTask task) {
		super(name);
		this.listener = listener;
		this.task = task;
	}

	@Override
	public void run() {
		while (!this.task.isDone()) {
			DownloadListener.updateProgress(this.listener, this.task);
			if (this.task.isFailed()) {
				this.listener.onDownloadError();
			}
			AppFlags.pause(200L);
		}
		if (this.task.isDone()) {
			this.listener.onDownloadComplete();
		}
	}
}
