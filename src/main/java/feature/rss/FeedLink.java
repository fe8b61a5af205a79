package feature.rss;

import com.sun.syndication.feed.synd.SyndFeed;

import jclient.AppContext;

import belvalio.LinkPattern;

public class FeedLink implements FeedLinkEntry {

  private static final int REFRESH_PERIOD = 60000;
  /**
   * Static, so the request count covers every FeedLink together.
   */
  private static final RequestRateLimiter requestLimiter = new RequestRateLimiter();
  private final LinkPattern pattern;
  private final NewsTag tag;

  public NewsTag getTag() {
    return tag;
  }

  @Override
  public boolean isExpired() {
    return false;
  }

  @Override
  public String getPatternName() {
    return pattern.getName();
  }

  @Override
  public CopyrightInfo buildInfo(SyndFeed feed) {
    return pattern.createCopyrightInfo(feed);
  }

  public FeedLink(LinkPattern pattern, NewsTag tag) {
    this.pattern = pattern;
    this.tag = tag;
  }

  @Override
  public void destroy() {
  }

  @Override
  public String getLinkUrl() {
    // FeedLinkList uses this value as the link's id, so all links whose tag has another kind of
    // source share the null id.
    if (!tag.isLeSource()) {
      return null;
    }
    return buildUrl();
  }

  @Override
  public String buildUrl() {
    return pattern.getUrl(tag);
  }

  @Override
  public String toString() {
    return "FeedLink pattern [" + pattern + "], tag [" + tag + "]";
  }

  public static FeedLinkList linksFor(LinkPattern pat, NewsTag[] tags) {
    return collectLinks(new LinkPattern[]{pat}, tags);
  }

  public static FeedLinkList collectLinks(LinkPattern[] patterns, 
      NewsTag[] tags) {
    FeedLinkList links = new FeedLinkList();
    boolean subscribed = AppContext.instance().getConfiguration().getNewsSettings().isRssEnabled();
    if (!subscribed) {
      return links;
    }
    // With 2 eligible tags and 3 patterns this yields 6 links, ordered tag by tag.
    for (int i = 0; i < tags.length; i++) {
      NewsTag tag = tags[i];
      if (!tag.isLeSource() || !tag.hasActiveSubscriber()) {
        continue;
      }

      for (int j = 0; j < patterns.length; j++) {
        FeedLink link = patterns[j].createLink(tag);
        // addLink does not deduplicate, so repeated tags or patterns produce repeated entries.
        links.addLink(link);
      }
    }
    return links;
  }

  @Override
  public boolean tryRefresh(AppState state) {
    // The request is counted only after a successful enqueue, and a FeedException makes the method
    // report false.
    try {
      if (tag.isLeSource()) {
        state.enqueue(this);
        RequestRateLimiter.recordRequest(requestLimiter);
        return true;
      }
    } catch (FeedException e) {
    }
    return false;
  }

  @Override
  public void onMessage(String text) {
  }

  @Override
  public void onMessageWithTime(String text, long time) {
  }

  public String describe() {
    return "Refreshing " + tag.getTagText() + " on " + getPatternName();
  }
}
