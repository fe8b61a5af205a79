/*
 * Ordered queue of feed link entries, with a set of their link URLs used as ids. The add methods
 * append or prepend unconditionally, while mergeFrom takes only entries whose URL is not yet
 * present. Iteration goes through forEachLinkMatching, which can stop early on a condition and
 * logs each entry in verbose mode.
 */
package feature.rss;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Iterator;
import java.util.LinkedList;

import jclient.AppContext;

import jutils.StringUtils;

public class FeedLinkList {

  private final LinkedList links;
  /**
   * Holds a single id for several entries with the same URL, and may hold null, so removing any
   * one of them drops the shared id.
   */
  private final HashSet linkIds;

  public int size() {
    return links.size();
  }

  public FeedLinkList() {
    links = new LinkedList();
    linkIds = new HashSet();
  }

  /**
   * The new list holds the same entry objects as the source list in the same order.
   */
  public FeedLinkList(FeedLinkList from) {
    links = new LinkedList();
    linkIds = new HashSet();
    for (FeedLinkEntry fle : (LinkedList<FeedLinkEntry>) from.links) {
      links.add(fle);
      linkIds.add(fle.getLinkUrl());
    }
  }

  public void addLink(FeedLink link) {
    links.add(link);
    linkIds.add(link.getLinkUrl());
  }

  public void clearLinks() {
    links.clear();
    linkIds.clear();
  }

  public void removeLink(FeedLinkEntry flink) {
    links.remove(flink);
    linkIds.remove(flink.getLinkUrl());
  }

  public void mergeFrom(FeedLinkList m_links) {
    for (FeedLinkEntry link : (LinkedList<FeedLinkEntry>) m_links.links) {
      // If this list has URL A and the other has A and B, only the entry for B is appended.
      boolean accepted = linkIds.contains(link.getLinkUrl());
      if (!accepted) {
        links.add(link);
        linkIds.add(link.getLinkUrl());
      }
    }
  }

  public void forEachLink(LinkVisitor visitor) {
    forEachLinkMatching(LinkStopCondition.NEVER, visitor);
  }

  public void forEachLinkMatching(LinkStopCondition condition, LinkVisitor visitor) {
    // The condition is checked before each entry, so a stop leaves the remaining entries
    // unvisited.
    for (Iterator it = links.iterator(); it.hasNext() && !condition.isStopped();) {
      FeedLinkEntry entry = (FeedLinkEntry) it.next();
      if (AppContext.instance().getLogSettings().isVerbose()) {
        StringUtils.log("Link is processed: " + entry.getLinkUrl());
      }
      visitor.visit(entry);
    }
  }

  public FeedLink[] toArray() {
    ArrayList links = new ArrayList();
    forEachLink(new FeedLinkCollector(this, links));
    // Only FeedLink entries reach the array, and other entry kinds are left out.
    return (FeedLink[]) links.toArray(new FeedLink[links.size()]);
  }

  /** Queues a request entry at the tail, like a link. */
  public void addRequest(FeedLinkEntry request) {
    links.add(request);
    linkIds.add(request.getLinkUrl());
  }

  public void addFirstLink(FeedLinkEntry link) {
    // Put at the head so the next walk visits it first.
    links.addFirst(link);
    linkIds.add(link.getLinkUrl());
  }

  @Override
  public String toString() {
    return "ArFeedLink [" + links + "]";
  }

}
