/*
 * Runs RSS work on one background thread. Every submit method queues onto a single-thread executor
 * whose threads DownloaderThreadFactory names, so tasks run one at a time in submission order.
 * getInstance prefers the manager held by the server config and falls back to a lazily created
 * static instance. The manager also stores the predefined link pattern that tasks read and set.
 */
package feature.rss;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import iserver.ServerConfig;

import belvalio.ArPredefinedLinkPattern;

public class RssManager {

  private static final String FILE_NAME = "rss.xml";
  private static RssManager instance;

  public static RssManager getInstance() {
    // The server config's manager wins on every call, and the static fallback is used only while
    // that is null.
    RssManager ret = ServerConfig.getInstance().getRssManager();
    if (ret != null) {
      return ret;
    }
    if (instance == null) {
      instance = new RssManager();
    }
    return instance;
  }

  private ArPredefinedLinkPattern linkPattern = null;
  private final ExecutorService executor;

  public RssManager() {
    executor = Executors.newSingleThreadExecutor(new DownloaderThreadFactory(this));
  }

  public void submit(PatternsListener listener) {
    execute(listener);
  }

  public void shutdown() {
    // After shutdown the executor rejects further submissions with RejectedExecutionException.
    executor.shutdown();
  }

  public void submitLater(PatternsListener listener) {
    // Wraps the listener in a DelayedRssTask, which runs when the single thread reaches it in the
    // queue.
    execute(new DelayedRssTask(this, listener));
  }

  /** Runs the task on the RSS thread once the tasks submitted before it are done. */
  public void submitLater(Runnable task) {
    executor.execute(task);
  }

  private void execute(PatternsListener listener) {
    executor.execute(new RssTask(this, listener));
  }

  ArPredefinedLinkPattern getLinkPattern() {
    return linkPattern;
  }

  ArPredefinedLinkPattern setLinkPattern(ArPredefinedLinkPattern linkPattern) {
    this.linkPattern = linkPattern;
    // Returns the argument so a caller can set and use the pattern in one expression.
    return linkPattern;
  }
}
