/*
 * Timed job that fetches one feed link through the downloader and then asks the link to refresh. A
 * successful refresh stamps the link's URL in the manager's in-flight map with the current time,
 * and otherwise the URL is removed from the map. On timeout it logs the event and notifies the
 * link. On completion it fetches again between beforeFetch and afterFetch.
 */
package feature.rss;

import java.util.concurrent.ExecutorService;

import jutils.ToStringUtil;
import jutils.StringUtils;
import jutils.thread.TimedThreadMonitor;

import trader.common.tag.ActionTags;

class LinkFetchTask extends TimedThreadMonitor {

  final FeedLinkEntry link;
  final NewsDownloader downloader;

  LinkFetchTask(NewsDownloader downloader, ExecutorService exec, long timeout, FeedLinkEntry link) {
    super(exec, timeout);
    this.downloader = downloader;
    this.link = link;
  }

  @Override
  protected void doWork() {
    downloader.fetchLink(link);
    if (link.tryRefresh(downloader.manager.getState())) {
      // The in-flight map serves as its own lock for every put and remove here.
      synchronized (downloader.manager.getInFlight()) {
        downloader.manager.getInFlight().put(link.getLinkUrl(),
            System.currentTimeMillis());
      }
      return;
    }
    synchronized (downloader.manager.getInFlight()) {
      downloader.manager.getInFlight().remove(link.getLinkUrl());
    }
  }

  @Override
  protected void onTimeout() {
    StringUtils.log(link.getPatternName() + " timed out");
    link.onMessage(ToStringUtil.concat(
        new String[]{link.getPatternName(), " ", ActionTags.TIMED_OUT.getText()}));
  }

  @Override
  protected void onComplete() {
    downloader.beforeFetch();
    downloader.fetchLink(link);
    downloader.afterFetch();
  }
}
