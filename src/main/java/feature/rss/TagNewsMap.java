package feature.rss;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

/**
 * Groups news items by tag and creates each tag's set the first time the tag is used.
 */
public class TagNewsMap {

  private final Map tagSets = new HashMap();

  public void addEntry(NewsTag tag, NewsItem2 item) {
    NewsSet itemSet = getOrCreate(tag);
    itemSet.add(item);
  }

  /**
   * Synchronized so two callers adding the same new tag share one set and one add is not lost.
   */
  synchronized NewsSet getOrCreate(NewsTag tag) {
    NewsSet itemSet = find(tag);
    if (itemSet == null) {
      itemSet = new NewsSet();
      tagSets.put(tag, itemSet);
    }
    return itemSet;
  }

  private NewsSet find(NewsTag tag) {
    return (NewsSet) tagSets.get(tag);
  }

  /**
   * Walks a copy of the map taken under the same lock as getOrCreate, so tags added
   * while it runs do not disturb the walk.
   */
  public void forEach(TagSetVisitor visitor) {
    Map snapshot;
    synchronized (this) {
      snapshot = new HashMap(tagSets);
    }
    for (Iterator it = snapshot.keySet().iterator(); it.hasNext();) {
      NewsTag tag = (NewsTag) it.next();
      visitor.visit(tag, (NewsSet) snapshot.get(tag));
    }
  }
}
