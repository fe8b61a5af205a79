/*
 * Delivers a paid-news alert for one news item and its auction data. When onReady is called, it
 * builds an HTML body and a subject, wraps them with the item and its update time in a
 * FormattedValueColumn, and adds that to the application's alert queue.
 */
package trader.common;

import feature.mt.client.HtmlText;
import feature.rss.FontListener;
import feature.rss.NewsItem;
import jclient.AuctionData;
import jfix.FixNewsType;
import jfix.SecurityType;
import jutils.StringUtils;
import trader.common.tag.ActionTags;

/**
 * Responsible for delivering PaidNews alert
 */
class NewsAlertSender implements FontListener {
  private final NewsItem item;
  private final AuctionData auctionData;

  NewsAlertSender(NewsItem item, AuctionData auctionData) {
    this.item = item;
    this.auctionData = auctionData;
  }

  public void onReady(String restricionsText, String restrictionsHtml) {
    // The body depends only on whether restricionsText is empty. The subject depends on the item's
    // feed and date.
    TickSubscriptionRow.getAppContext().getAlertQueue().add(
            new FormattedValueColumn(item, item.getUpdateTime(), FixNewsType.HTMLMSG, buildHtmlBody(restricionsText),
                buildSubject(), null));
  }

  private String buildHtmlBody(String restrictionsHtml) {
    StringBuffer htmlBody = new StringBuffer( "<html>");
    // With empty text the headline is inserted as it is. Otherwise it is wrapped by
    // HtmlText.toAnchor.
    if( !StringUtils.isNotEmpty(restrictionsHtml) ){
      htmlBody.append(item.getHeadline());
    } else {
      htmlBody.append(HtmlText.toAnchor(item.getHeadline(), false) );   
    }
    htmlBody.append("<br>").append(ActionTags.CONTRACT_LABEL.getText()).append(":&nbsp;");
    // Contracts of the local security type show their local name, and all others show their
    // regular name.
    htmlBody.append(auctionData.getContract().getSecType() == SecurityType.LOCAL ? auctionData.getContract().getLocalName(): auctionData.getContract().getName());
    htmlBody.append("</html>");
    return htmlBody.toString();
  }

  private String buildSubject() {
    StringBuffer subject = new StringBuffer();
    // The provider name and the formatted date are joined with no separator.
    subject.append(item.getFeed().getProvider().getDisplayName()).append(TickSubscriptionRow.getTimeFormat().format(item.getDate()));
    return subject.toString();
  }
}
