package feature.rss;

import java.util.ArrayDeque;
import java.util.HashMap;
import java.util.Map;
import java.util.Queue;

import jclient.AppContext;

import jutils.thread.TaskTimer;

/**
 * Keeps the feed links of the news download service refreshed: every link is queued for the
 * downloader now and then again after its refresh window; all links are queued again
 * periodically while refreshing is on, and when the news configuration changes.
 */
public class NewsFeedManager {
  /** How often all links are queued again while refreshing is on. */
  private static final int REFRESH_PERIOD_MS = 15 * 60 * 1000;
  /** The window, in seconds from the last fetch, in which a link is fetched again. */
  private static final int REFETCH_FROM_SECONDS = 300;
  /**
   * Example window: 300 to 600 s means a link is fetched again 5 to 10 minutes after its last
   * fetch.
   */
  private static final int REFETCH_TO_SECONDS = 600;

  private final AppState state;
  private final FeedLinkList links;
  /**
   * Guarded by locking the map itself, not by this manager's lock.
   */
  private final Map<String, Long> inFlight = new HashMap<String, Long>();
  /**
   * Guarded by this manager's lock; getQueue hands out this live queue, not a copy.
   */
  private final Queue<FeedLinkEntry> queue = new ArrayDeque<FeedLinkEntry>();
  private final FeedScheduler scheduler;
  private final NewsDownloader downloader;
  private final TaskTimer refreshTimer;
  private boolean refreshing;

  public NewsFeedManager(AppState state, FeedLinkList links, long fetchTimeoutMs) {
    this.state = state;
    this.links = links;
    this.downloader = new NewsDownloader(this, fetchTimeoutMs);
    this.scheduler = new FeedScheduler(this);
    this.refreshTimer = TaskTimer.create(REFRESH_PERIOD_MS, new RefreshRunnable(this));
    // Registered in the constructor, so every manager gets the changes of "News_Configuration".
    AppContext.getInstance().addConfigurationListener("News_Configuration", new RefreshListener(this));
  }

  public AppState getState() {
    return state;
  }

  /** Link URL to the time its last fetch went out; shared by the fetch tasks. */
  public Map<String, Long> getInFlight() {
    return inFlight;
  }

  /** The links waiting for the downloader. */
  public synchronized Queue<FeedLinkEntry> getQueue() {
    return queue;
  }

  public FeedScheduler getScheduler() {
    return scheduler;
  }

  public NewsDownloader getDownloader() {
    return downloader;
  }

  public synchronized boolean isRefreshing() {
    return refreshing;
  }

  /**
   * Turns periodic refreshing on or off; all links are queued at once when refreshing is on or
   * the refresh is forced.
   */
  public void refresh(boolean refreshing, boolean force) {
    // Only the flag is set under the lock; the timer and the queueing run outside it.
    synchronized (this) {
      this.refreshing = refreshing;
    }
    if (refreshing) {
      refreshTimer.start();
    } else {
      refreshTimer.stop();
    }
    // A forced refresh queues all links even when refreshing is off, without starting the timer.
    if (refreshing || force) {
      refreshAll();
    }
  }

  /** Queues every link for the downloader. */
  public void refreshAll() {
    // Iterates a toArray snapshot, so changes to the link list during the loop don't affect it.
    for (FeedLink link : links.toArray()) {
      enqueue(link);
    }
    // Fetching starts right after queueing, in the same call.
    downloader.fetchQueued();
  }

  /** Queues the link unless it waits already. */
  public synchronized void enqueue(FeedLinkEntry link) {
    // contains uses equals in a linear scan; a link already waiting is not queued twice.
    if (!queue.contains(link)) {
      queue.add(link);
    }
  }

  synchronized FeedLinkEntry poll() {
    return queue.poll();
  }

  /** Has the link fetched again within its refresh window. */
  void scheduleRefetch(FeedLinkEntry link) {
    // The window bounds are passed in seconds, not milliseconds.
    downloader.submit(new NewsAddTask(downloader, REFETCH_FROM_SECONDS, REFETCH_TO_SECONDS, link));
  }

  public void stop() {
    // Both timers stop before the downloader's executors are shut down.
    refreshTimer.stop();
    scheduler.getTimer().stop();
    downloader.shutdown();
  }
}
