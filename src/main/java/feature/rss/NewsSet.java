package feature.rss;

import com.sun.syndication.feed.synd.SyndEntryImpl;
import com.sun.syndication.feed.synd.SyndFeed;

import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

public class NewsSet {

  private final Set news;

  public int size() {
    return news.size();
  }

  public Iterator iterator() {
    return news.iterator();
  }

  public NewsSet() {
    news = new HashSet();
  }

  public NewsSet(NewsItem2 item) {
    this();
    add(item);
  }

  public Set copy() {
    return new HashSet(news);
  }

  /**
   * Keeps only entries that convert to an item and report isDuplicate as true. The others are
   * dropped.
   */
  public static NewsSet fromFeed(CopyrightInfo ci, SyndFeed feed) {
    NewsSet set = new NewsSet();
    List entries = feed.getEntries();
    for (int j = 0; j < entries.size(); j++) {
      SyndEntryImpl entry = (SyndEntryImpl) entries.get(j);
      NewsItem2 item = NewsItem2.fromEntry(ci, entry);
      if (item != null && item.isDuplicate()) {
        set.add(item);
      }
    }
    return set;
  }

  /**
   * Null items are ignored, so the set never holds null.
   */
  public void add(NewsItem entry) {
    if (entry != null) {
      news.add(entry);
    }
  }

  @Override
  public String toString() {
    return "NewsSet [" + size() + "]";
  }

  public void addAll(FeedItemList matchingFeedItems) {
    if (matchingFeedItems == null) {
      return;
    }
    // Locks the source list while copying so it is not changed halfway through.
    synchronized (matchingFeedItems.getItemList()) {
      news.addAll(matchingFeedItems.getItemList().getItems());
    }
  }

  public boolean contains(NewsItem item) {
    return news.contains(item);
  }

}
