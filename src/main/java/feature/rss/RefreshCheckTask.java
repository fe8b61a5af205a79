/*
 * Starts the scheduler timer when the manager's queue holds work and stops it when the queue is
 * empty.
 */
package feature.rss;

class RefreshCheckTask implements Runnable {

  final NewsDownloader owner;

  RefreshCheckTask(NewsDownloader owner) {
    this.owner = owner;
  }

  @Override
  public void run() {
    if (owner.manager.getQueue().isEmpty()) {
      owner.manager.getScheduler().getTimer().stop();
      return;
    }
    owner.manager.getScheduler().getTimer().start();
  }
}
