/*
 * Runnable wrapper that calls the manager's refreshAll when it runs.
 */
package feature.rss;

class RefreshRunnable implements Runnable {

  final NewsFeedManager manager;

  RefreshRunnable(NewsFeedManager manager) {
    this.manager = manager;
  }

  public void run() {
    manager.refreshAll();
  }
}
