package feature.rss;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import jutils.NamedThread;

/**
 * Fetches the queued feed links one at a time on the "NewsDownloader" thread, each under a time
 * limit; every fetched link is scheduled for its next refresh.
 */
public class NewsDownloader {
  final NewsFeedManager manager;
  private final long timeoutMs;
  /**
   * A single thread, so fetches run one at a time in the order they were started.
   */
  private final ExecutorService fetchExecutor = Executors.newSingleThreadExecutor(r -> new NamedThread(r, "NewsDownloader"));
  private final ExecutorService taskExecutor = Executors.newSingleThreadExecutor(r -> new NamedThread(r, "NewsDownloader-tasks"));
  private int activeFetches;

  NewsDownloader(NewsFeedManager manager, long timeoutMs) {
    this.manager = manager;
    this.timeoutMs = timeoutMs;
  }

  /** Starts a timed fetch for every link in the manager's queue. */
  public void fetchQueued() {
    // Drains the queue; links enqueued while the loop runs are picked up as well.
    for (FeedLinkEntry link = manager.poll(); link != null; link = manager.poll()) {
      new LinkFetchTask(this, fetchExecutor, timeoutMs, link).start();
    }
  }

  /** Drops an expired link; a live one is scheduled for its next refresh. */
  void fetchLink(FeedLinkEntry link) {
    if (link.isExpired()) {
      // Locks the shared map itself, since the fetch tasks use it under the same lock.
      synchronized (manager.getInFlight()) {
        manager.getInFlight().remove(link.getLinkUrl());
      }
      // The link is destroyed only after it is out of the in-flight map.
      link.destroy();
      return;
    }
    manager.scheduleRefetch(link);
  }

  synchronized void beforeFetch() {
    activeFetches++;
  }

  /** After the last running fetch, the timer runs only while links are waiting. */
  void afterFetch() {
    // The counter changes under the lock, but the task is submitted outside it.
    boolean idle;
    synchronized (this) {
      activeFetches--;
      // Using <= 0 keeps an extra afterFetch without a matching beforeFetch from leaving it
      // idle-less.
      idle = activeFetches <= 0;
    }
    if (idle) {
      submit(new RefreshCheckTask(this));
    }
  }

  void submit(Runnable task) {
    taskExecutor.execute(task);
  }

  void shutdown() {
    // shutdownNow interrupts the running task and drops the waiting ones on both executors.
    fetchExecutor.shutdownNow();
    taskExecutor.shutdownNow();
  }
}
