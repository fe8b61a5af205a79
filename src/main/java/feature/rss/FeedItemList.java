package feature.rss;

import java.util.ArrayList;
import java.util.Date;
import java.util.Iterator;
import java.util.List;

/**
 * The news items of one tag, newest first, each held once. Changes and copies lock the item
 * list, which {@link #getItemList()} hands out for that purpose.
 */
public class FeedItemList {

	private final List items = new ArrayList();
	private boolean read;
	private Date readDate;

	public FeedItemList getItemList() {
		return this;
	}

	/** The live item list; lock it while reading it from another thread. */
	public List getItems() {
		return items;
	}

	public int size() {
		synchronized (items) {
			return items.size();
		}
	}

	/** True once the list holds any item. */
	public boolean isPopulated() {
		return size() > 0;
	}

	public NewsItem get(int index) {
		synchronized (items) {
			return (NewsItem) items.get(index);
		}
	}

	/** The newest item, or null when the list is empty. */
	public NewsItem headline() {
		synchronized (items) {
			return items.isEmpty() ? null : (NewsItem) items.get(0);
		}
	}

	/** The most recently dated item, or null when the list is empty. */
	public NewsItem getLastItem() {
		// Same as headline: the list is kept newest first, so its first item is the latest dated.
		return headline();
	}

	public void setReadFlag(boolean read) {
		this.read = read;
		// Marking read stamps the current time; marking unread clears it.
		this.readDate = read ? new Date() : null;
	}

	public boolean isRead() {
		return read;
	}

	/** When the list was last marked read; null while it is unread. */
	public Date getReadDate() {
		return readDate;
	}

	/** Adds the items of the set; returns how many were new. */
	public int addNews(NewsTag tag, NewsSet news) {
		int added = 0;
		for (Iterator it = news.iterator(); it.hasNext();) {
			if (insert(tag, (NewsItem) it.next())) {
				added++;
			}
		}
		return added;
	}

	/** Adds the items of another list; returns how many were new. */
	public int addItems(NewsTag tag, FeedItemList other) {
		List copy;
		// The other list is copied under its own lock, which is released before inserting, so this
		// method never holds both lists' locks at once.
		synchronized (other.items) {
			copy = new ArrayList(other.items);
		}
		int added = 0;
		for (Iterator it = copy.iterator(); it.hasNext();) {
			if (insert(tag, (NewsItem) it.next())) {
				added++;
			}
		}
		return added;
	}

	public void addItem(NewsTag tag, NewsItem item) {
		insert(tag, item);
	}

	/** Puts the item at its place by timestamp, newest first; false if it was already held. */
	private boolean insert(NewsTag tag, NewsItem item) {
		if (item == null) {
			return false;
		}
		synchronized (items) {
			// Held items are found by equals, so a duplicate is neither added nor tagged again.
			if (items.contains(item)) {
				return false;
			}
			int i = 0;
			// Passes every item at least as new, so equal timestamps keep arrival order; e.g. with
			// times 30, 20, 20, a new 20 goes to index 3.
			while (i < items.size() && ((NewsItem) items.get(i)).getTimestamp() >= item.getTimestamp()) {
				i++;
			}
			items.add(i, item);
		}
		// Tagging runs after the list's lock is released.
		if (tag != null) {
			item.addToTag(tag);
		}
		return true;
	}

	public void clear() {
		synchronized (items) {
			items.clear();
		}
	}

	/** Keeps only the items the filter accepts; returns how many were dropped. */
	public int retain(EntryFilter filter) {
		int dropped = 0;
		synchronized (items) {
			for (Iterator it = items.iterator(); it.hasNext();) {
				if (!filter.accepts((NewsItem) it.next())) {
					it.remove();
					dropped++;
				}
			}
		}
		return dropped;
	}

	/** Drops the items held in the set; returns how many were dropped. */
	public int removeAll(NewsSet news) {
		int dropped = 0;
		synchronized (items) {
			for (Iterator it = items.iterator(); it.hasNext();) {
				if (news.contains((NewsItem) it.next())) {
					it.remove();
					dropped++;
				}
			}
		}
		return dropped;
	}

	@Override
	public String toString() {
		return "FeedItemList [" + size() + "]";
	}
}
