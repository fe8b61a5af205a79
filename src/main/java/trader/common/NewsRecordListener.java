/*
 * Narrows auction record changes down to fresh news alerts. A NewsAlertSender is attached to the
 * latest news item only when the change is flagged as news, the item is read, realtime, has a
 * headline and is displayable, the owner row is enabled, and the item is at most 15 seconds old.
 * Any failed check returns without further work.
 */
package trader.common;

import feature.rss.NewsArticleFormatter;
import feature.rss.NewsItem;
import jclient.AuctionData;
import jclient.BaseRecord;
import jclient.ChangeListener2;
import jclient.record.RecordChangeEnum;
import jutils.StringUtils;
import obtator.jutils.TimeClock;

/**
 * Listens for news record changes and hands recent, displayable news items
 * to a NewsAlertSender.
 */
class NewsRecordListener implements ChangeListener2 {
  final TickSubscriptionRow owner; 
  
  NewsRecordListener(TickSubscriptionRow tickSubscriptionRow) {
    this.owner = tickSubscriptionRow;
  }

  @Override
  public void recordChanged(BaseRecord changedRec) {
    // Every changed record is cast to AuctionData, so any other record type throws
    // ClassCastException.
    AuctionData auction = (AuctionData)changedRec;
    if(!auction.hasChanged(RecordChangeEnum.REUTERS_NEWS))
      return;

    NewsItem item = auction.getContract().getNewsData().getLatestItem();

    // not ready yet
    if(!item.isRead())
      return;

    // The enabled state is checked on each event, so a change to it takes effect with the next
    // news update.
    if(!TickSubscriptionRow.checkEnabled(owner))
      return;

    if(!item.isRealtime())
      return;

    if(!StringUtils.isNotEmpty(item.getHeadline()))
      return;

    if(!NewsArticleFormatter.isDisplayable(item))
      return;

    if(isRecent(item))
      item.setState(new NewsAlertSender(item, auction));
  }

  /**
   * Check if news is at most 15 seconds old
   */
  private boolean isRecent(NewsItem item) {
    long newsTime = item.getDate().getTime();
    // Example: at an adjusted time of 100000 ms, items dated 85000 ms or later pass and an item at
    // 84999 ms is dropped. Items dated in the future also pass.
    long refTime = TimeClock.getAdjustedTimeMillis()
        - 15000L;
    return (newsTime >= refTime);
  }
  
}
