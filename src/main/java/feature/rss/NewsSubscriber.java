/*
 * A subscriber to news tags, with destroyed, active and RSS flags that are read and written under
 * its own lock. NewsTag.hasActiveSubscriber reads these flags. Subscriptions are kept per contract
 * in a SubscriberTags set. Subscribing attaches the subscriber's logger to the contract, and
 * collecting the tags for that contract detaches it again. Each instance gets a sequence number
 * that toString shows.
 */
package feature.rss;

import java.util.Collection;

import jclient.Contract2;
import jclient.LogHandle;
import jclient.Logger;

public class NewsSubscriber {

  /**
   * Counts the instances created so far and supplies each one's number.
   */
  private static int instanceCount = 0;

  private boolean destroyed = false;
  private boolean active = false;
  private final int m_instanceNumber = instanceCount++;
  /**
   * Starts true, so a new subscriber counts for data-source tags until setRss(false) is called.
   */
  private boolean rss = true;
  private final SubscriberTags tagSet = new SubscriberTags();
  private final LogHandle logger = new Logger(NewsSubscriber.class);

  synchronized boolean isDestroyed() {
    return destroyed;
  }

  synchronized boolean isActive() {
    return active;
  }

  synchronized boolean isRss() {
    return rss;
  }

  synchronized void setDestroyed(boolean newl) {
    destroyed = newl;
  }

  synchronized void setActive(boolean newv) {
    active = newv;
  }

  public synchronized void setRss(boolean newv) {
    this.rss = newv;
  }

  NewsSubscriber() {
  }

  /**
   * Attaches the logger before recording the subscription, and collectTags undoes the attach for
   * the same contract.
   */
  void subscribe(Contract2 con, NewsTag tag, boolean newv) {
    con.attach(logger);
    tagSet.addSubscription(con, tag, newv);
  }

  public boolean hasTag(NewsTag tag) {
    return tagSet.contains(tag);
  }

  Collection collectTags(Contract2 contract) {
    contract.detach(logger);
    return tagSet.collect(contract);
  }

  public Collection getNews() {
    return tagSet.getAll();
  }

  Collection getNewsWithSource() {
    return tagSet.getAllWithSource(logger);
  }

  Collection getNewsByTag(NewsTag tag) {
    return tagSet.getNewsByTag(tag);
  }

  void update(Collection exist, Collection news) {
    tagSet.update(exist, news);
  }

  Collection listTags() {
    return tagSet.getTags();
  }

  @Override
  public String toString() {
    StringBuilder builder = new StringBuilder();
    builder.append("NewsSubscriber[").append(m_instanceNumber).append("]");
    // Lists only the flags that are set, so active RSS subscriber 3 prints "NewsSubscriber[3],
    // active, rss".
    if (destroyed) {
      builder.append(", destroyed");
    }
    if (active) {
      builder.append(", active");
    }
    if (rss) {
      builder.append(", rss");
    }
    String description = tagSet.describe();
    // The tag description is appended only when it is non-empty.
    if (description == null || description.length() <= 0) {
      return builder.toString();
    }
    builder.append(",");
    builder.append(description);
    return builder.toString();

  }
}
