/*
 * Visitor that gathers the entries that are FeedLink instances into the given result list and
 * skips every other kind of entry.
 */
package feature.rss;

import java.util.ArrayList;

class FeedLinkCollector implements LinkVisitor {

  final ArrayList results;
  final FeedLinkList links;

  FeedLinkCollector(FeedLinkList links, ArrayList results) {
    this.links = links;
    this.results = results;
  }

  @Override
  public void visit(FeedLinkEntry link) {
    if (!(link instanceof FeedLink)) {
      return;
    }
    results.add((FeedLink) link);
  }
}
