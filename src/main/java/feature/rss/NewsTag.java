/*
 * Names a news topic within a news selection and tracks the subscribers of that topic. Two tags
 * are equal when their text and source match, regardless of connection id or subscribers, so a tag
 * can serve as a map key. A tag whose source is a NewsDataSource counts as an LE source, and then
 * only subscribers with RSS turned on make it active.
 */
package feature.rss;

import java.util.HashSet;
import java.util.Iterator;
import java.util.Set;

import feature.rss.newswire.NewsDataSource;
import feature.rss.newswire.NewsSelection;

import jutils.StringUtils;

public class NewsTag {

  /**
   * Set to -1 when the two-argument constructor is used.
   */
  private final int connectionId;
  private final NewsSelection source;
  private final String text;
  /**
   * Guarded by synchronizing on the set itself in every method that touches it.
   */
  private final Set subscribers = new HashSet();

  public String getTagText() {
    return text;
  }

  public NewsSelection getSource() {
    return source;
  }

  public int getConnectionId() {
    return connectionId;
  }

  /** The tag's id on the news service: its connection id. */
  public int getId() {
    return connectionId;
  }

  public boolean isLeSource() {
    return source instanceof NewsDataSource;
  }

  public boolean isSourceEnabled() {
    return source.isFixed();
  }

  public boolean isSubscribedBy(NewsSubscriber ns) {
    return subscribers.contains(ns);
  }

  public NewsTag(String text, NewsSelection source) {
    this(text, source, -1);
  }

  public NewsTag(String text, NewsSelection source, int connectionId) {
    this.text = text;
    this.source = source;
    this.connectionId = connectionId;
    // A null text is logged but not rejected, and the object is still built.
    if (this.text == null) {
      StringUtils.logError("tag text should never be null");
    }
  }

  public boolean hasActiveSubscriber() {
    boolean activeSubscribers = false;
    synchronized (subscribers) {
      if (subscribers.size() > 0) {
        for (Iterator it = subscribers.iterator(); it.hasNext();) {
          NewsSubscriber sub = (NewsSubscriber) it.next();
          // Inactive and destroyed subscribers are skipped. A lone active non-RSS subscriber makes
          // an LE-source tag inactive, but it makes a tag with another source active.
          if (!sub.isActive() || sub.isDestroyed()) {
            continue;
          }
          if (isLeSource() && !sub.isRss()) {
            continue;
          }
          activeSubscribers = true;
          break;
        }
      }
    }
    return activeSubscribers;
  }

  /**
   * Takes the tag's lock and then the set's lock, while hasActiveSubscriber and toString take only
   * the set's lock.
   */
  public synchronized void addSubscriber(NewsSubscriber subscriber) {
    synchronized (subscribers) {
      subscribers.add(subscriber);
    }
  }

  public synchronized void removeSubscriber(NewsSubscriber subscriber) {
    synchronized (subscribers) {
      subscribers.remove(subscriber);
    }
  }

  @Override
  public boolean equals(Object obj) {
    if (obj == this) {
      return true;
    }
    if (!(obj instanceof NewsTag)) {
      return false;
    }
    NewsTag that = (NewsTag) obj;
    return StringUtils.areEqual(this.text, that.text) &&
           StringUtils.areEqual(this.source, that.source);
  }

  @Override
  public int hashCode() {
    // Sums the hashes of the two fields that equals compares.
    return StringUtils.hashCodeOf(text) +
           (source == null ? 0 : source.hashCode());
  }

  @Override
  public String toString() {
    // Calls source.getTitle(), so the source must be non-null here, although equals and hashCode
    // allow a null source.
    synchronized (subscribers) {
      return "Tag text=" + text + " source=" + source.getTitle() +
        " conid=" + connectionId +
        " subscribers=" + subscribers;
    }
  }
}
