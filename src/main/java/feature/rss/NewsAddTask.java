/*
 * Deferred call that, when run, hands the link with its start and end values to the manager's
 * scheduler timer.
 */
package feature.rss;

class NewsAddTask implements Runnable {

  final int start;
  final int end;
  final FeedLinkEntry link;
  final NewsDownloader owner;

  NewsAddTask(NewsDownloader owner, int start, int end, FeedLinkEntry link) {
    this.owner = owner;
    this.start = start;
    this.end = end;
    this.link = link;
  }

  @Override
  public void run() {
    owner.manager.getScheduler().getTimer().schedule(start, end, link);
  }
}
