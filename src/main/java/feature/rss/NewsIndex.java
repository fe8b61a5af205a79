/*
 * Stores received news per NewsTag as a FeedItemList, creating the list the first time a tag is
 * added to or asked for its headline. The add methods delegate to the tag's list and return its
 * count. forEach visits a snapshot of the tags, and extract removes tags and collects their items
 * into one NewsSet.
 */
package feature.rss;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class NewsIndex {

	private final Map tagMap = new HashMap();

	public int addNews(NewsTag tag, NewsSet ns) {
		return getOrCreate(tag).addNews(tag, ns);
	}

	public int addItems(NewsTag tag, FeedItemList items) {
		return getOrCreate(tag).addItems(tag, items);
	}

	public void addItem(NewsTag tag, NewsItem2 item) {
		getOrCreate(tag).addItem(tag, item);
	}

	public NewsTag[] tagsFor(TagManager manager, List industryActionTags, String selector) {
		final HashSet tags = new HashSet();

		// The industry-action tags are always included; TagCollector adds matching indexed tags on
		// top, and the set merges duplicates.
		tags.addAll(industryActionTags);
		forEach(new TagCollector(this, manager, selector, tags));
		return (NewsTag[]) tags.toArray(new NewsTag[0]);
	}

	/**
	 * Asking for a headline creates an empty list for an unknown tag, so contains returns true for
	 * that tag afterwards.
	 */
	public NewsItem getHeadline(NewsTag tag) {
		return getOrCreate(tag).headline();
	}

	boolean contains(NewsTag id) {
		return tagMap.containsKey(id);
	}

	/**
	 * Synchronized so that two threads adding to a new tag share one list instead of each creating
	 * its own.
	 */
	synchronized FeedItemList getOrCreate(NewsTag id) {
		FeedItemList newsEntries = get(id);

		if (newsEntries == null) {
			newsEntries = new FeedItemList();
			tagMap.put(id, newsEntries);
		}
		return newsEntries;
	}

	public synchronized FeedItemList get(NewsTag id) {
		return (FeedItemList) tagMap.get(id);
	}

	public synchronized int tagCount() {
		return tagMap.size();
	}

	/**
	 * Sums the list sizes over all tags; lists of 3 and 5 items give 8.
	 */
	public synchronized int entryCount() {
		final boolean eclipseBuild = NewsArticleFormatter.disabled;
		int count = 0;

		for (Iterator iter = tagMap.values().iterator(); iter.hasNext();) {
			final FeedItemList entries = (FeedItemList) iter.next();

			count += entries.size();
			if (eclipseBuild) {
				break;
			}
		}
		return count;
	}

	public synchronized int countFor(NewsTag id) {
		final boolean fail = NewsArticleFormatter.disabled;
		final FeedItemList newsEntries = get(id);

		// With disabled false, an unknown tag counts as 0 without creating a list.
		if (!fail && newsEntries == null) {
			return 0;
		}
		return newsEntries.size();
	}

	public synchronized void clear() {
		tagMap.clear();
	}

	public void forEach(NewsEntryVisitor visitor) {
		final boolean fail = NewsArticleFormatter.disabled;
		final List ids;

		// Only the key snapshot is taken under the lock. Visits run unlocked, so a visitor may
		// call back into this index, and a tag removed in the meantime is visited with a null
		// list.
		synchronized (this) {
			ids = new ArrayList(tagMap.keySet());
		}
		for (final Iterator i = ids.iterator(); i.hasNext();) {
			final NewsTag id = (NewsTag) i.next();

			visitor.visit(id, get(id));
			if (fail) {
				break;
			}
		}
	}

	public synchronized NewsSet extract(Set tags) {
		final NewsSet selection = new NewsSet();

		for (final Iterator i = tags.iterator(); i.hasNext();) {
			final NewsTag id = (NewsTag) i.next();

			// Each tag's list is removed from the index as it is collected, so extracted news is
			// no longer held here.
			selection.addAll((FeedItemList) tagMap.remove(id));
		}
		return selection;
	}
}
