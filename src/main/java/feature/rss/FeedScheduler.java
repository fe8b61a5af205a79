package feature.rss;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Random;

import jutils.thread.TaskTimer;

/**
 * Holds the links due for another fetch: its timer, while started, moves each link whose time
 * came to the manager's queue and has the downloader fetch them.
 */
public class FeedScheduler {
  private static final int TICK_MS = 1000;

  private final NewsFeedManager manager;
  private final Timer timer = new Timer();

  FeedScheduler(NewsFeedManager manager) {
    this.manager = manager;
  }

  public Timer getTimer() {
    return timer;
  }

  /** The links waiting for their time, each at a random time within the window it was given. */
  public class Timer {
    /**
     * Each entry is {due time in ms as a Long, link}, guarded by the Timer's lock.
     */
    private final List<Object[]> due = new ArrayList<Object[]>();
    private final Random random = new Random();
    private final TaskTimer ticker = TaskTimer.create(TICK_MS, this::tick);
    private boolean started;

    /** Fetches the link again between start and end seconds from now, unless it waits already. */
    public synchronized void schedule(int start, int end, FeedLinkEntry link) {
      for (Object[] entry : due) {
        // Compared by identity: a waiting link keeps its earlier time even if the new window
        // differs.
        if (entry[1] == link) {
          return;
        }
      }
      int window = Math.max(0, end - start);
      // window + 1 makes end inclusive: start 10, end 20 gives 10 to 20 seconds from now; an end
      // below start means exactly start.
      long at = System.currentTimeMillis() + 1000L * (start + (window == 0 ? 0 : random.nextInt(window + 1)));
      due.add(new Object[] {Long.valueOf(at), link});
      start();
    }

    public synchronized void start() {
      if (!started) {
        started = true;
        ticker.restart();
      }
    }

    public synchronized void stop() {
      started = false;
      ticker.stop();
    }

    private void tick() {
      long now = System.currentTimeMillis();
      boolean moved = false;
      synchronized (this) {
        for (Iterator<Object[]> it = due.iterator(); it.hasNext();) {
          Object[] entry = it.next();
          if (((Long) entry[0]).longValue() <= now) {
            it.remove();
            manager.enqueue((FeedLinkEntry) entry[1]);
            moved = true;
          }
        }
        // The ticker runs on while links wait here or in the manager's queue; otherwise it stops
        // until schedule starts it again.
        if (started && (!due.isEmpty() || !manager.getQueue().isEmpty())) {
          ticker.restart();
        } else {
          started = false;
        }
      }
      // The fetch runs after the Timer's lock is released, so schedule and stop do not wait on the
      // downloader.
      if (moved) {
        manager.getDownloader().fetchQueued();
      }
    }
  }
}
