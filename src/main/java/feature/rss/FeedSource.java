package feature.rss;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import feature.rss.newswire.NewsSelection;

import jclient.Contract2;
import jclient.MarketState;

/**
 * A feed of news items for a set of contracts: it keeps the items it receives, a status text, and
 * tells its listeners of every change.
 */
public abstract class FeedSource {

	/**
	 * Shared by all subclasses under the class lock, so each key is unique in the process, e.g.
	 * NewsSubscription-1 then RssSubscription-2.
	 */
	private static int keyCounter = 0;

	private final String key;
	private final List listeners = new ArrayList();
	private final NewsSubscriber subscriber = new NewsSubscriber();
	private final FeedItemList items = new FeedItemList();
	private Collection contracts = new ArrayList();
	private final Set books = new HashSet();
	private final Set selections = new HashSet();
	private String status = "";
	private boolean destroyed;

	protected FeedSource() {
		synchronized (FeedSource.class) {
			key = getClass().getSimpleName() + "-" + (++keyCounter);
		}
	}

	public String getKey() {
		return key;
	}

	/** The subscriber through which this feed subscribes to the tags of its contracts. */
	public NewsSubscriber getSubscriber() {
		return subscriber;
	}

	/**
	 * Returns the held collection; applyContracts replaces it rather than changing it, so an
	 * earlier reference keeps the old contracts.
	 */
	public synchronized Collection getContracts() {
		return contracts;
	}

	/** The books (market states) of the contracts this feed serves. */
	public synchronized MarketState[] getBooks() {
		return (MarketState[]) books.toArray(new MarketState[0]);
	}

	public synchronized boolean matches(MarketState book) {
		return books.contains(book);
	}

	/**
	 * Takes the given contracts and their books; the news sources named in items (selections)
	 * become the ones this feed includes.
	 */
	public void applyContracts(Collection newContracts, Set newSelections) {
		synchronized (this) {
			// Copied, so later changes to the caller's collection do not reach the feed; null
			// means no contracts.
			contracts = new ArrayList(newContracts == null ? Collections.EMPTY_LIST : newContracts);
			books.clear();
			for (Object c : contracts) {
				if (c instanceof Contract2 && ((Contract2) c).getMarketState() != null) {
					books.add(((Contract2) c).getMarketState());
				}
			}
			selections.clear();
			if (newSelections != null) {
				selections.addAll(newSelections);
			}
		}
		// Fired after the lock is released, so listeners run without this feed's lock held.
		fire(FeedEvent.UPDATED);
	}

	/** True when no sources are chosen, or the source is one of those chosen. */
	public synchronized boolean includes(NewsSelection selection) {
		return selections.isEmpty() || selections.contains(selection);
	}

	/** Keeps the tags whose source this feed includes. */
	public NewsTag[] filterTags(NewsTag[] tags) {
		List kept = new ArrayList();
		for (NewsTag tag : tags) {
			if (includes(tag.getSource())) {
				kept.add(tag);
			}
		}
		return (NewsTag[]) kept.toArray(new NewsTag[0]);
	}

	public synchronized String getStatus() {
		return status;
	}

	public void setStatus(String status) {
		synchronized (this) {
			// Null becomes an empty string, so getStatus never returns null.
			this.status = status == null ? "" : status;
		}
		fire(FeedEvent.UPDATED);
	}

	public boolean canRefresh() {
		return !isDestroyed() && !getContracts().isEmpty();
	}

	public boolean canRequestStatus() {
		return canRefresh();
	}

	public boolean canQuery() {
		return canRefresh();
	}

	public void complete(String message) {
		setLoaded(true);
		// setStatus fires UPDATED, so listeners hear UPDATED before COMPLETED.
		setStatus(message);
		fire(FeedEvent.COMPLETED);
	}

	public void fail(String message) {
		// Same steps as complete; only the message tells a failure apart.
		setLoaded(true);
		setStatus(message);
		fire(FeedEvent.COMPLETED);
	}

	public void progress(String message, long value) {
		setStatus(message);
	}

	private boolean populated;

	/** Set once the stored news has been filled in; tells whether any was found. */
	public void setPopulated(boolean hasNews) {
		synchronized (this) {
			populated = hasNews;
			// Populating also marks the feed loaded, so isEmptyResult can turn true.
			loaded = true;
		}
		fire(FeedEvent.COMPLETED);
	}

	public synchronized boolean isPopulated() {
		return populated;
	}

	public FeedItemList getItemList() {
		return items;
	}

	public List items() {
		return items.getItems();
	}

	public List getItems() {
		return items.getItems();
	}

	/** Adds the items of a reply, tag by tag. */
	public void addEntries(NewsIndex entries) {
		if (entries != null) {
			entries.forEach((tag, list) -> {
				// A null tag or list is skipped.
				if (tag != null && list != null) {
					addItems(tag, list);
				}
			});
		}
	}

	public void fireEvent(FeedEvent event) {
		fire(event);
	}

	public int size() {
		return items.size();
	}

	/** Full when it holds at least the items a page shows. */
	public boolean isFull() {
		return size() >= 5;
	}

	public int addItems(NewsTag tag, FeedItemList list) {
		int count = items.addItems(tag, list);
		// Counts only the items that were new; duplicates add nothing.
		countLoaded(count);
		if (count > 0) {
			// Listeners get the whole list passed in, not only its new items.
			fireItems(list);
		}
		return count;
	}

	public int addNews(NewsTag tag, NewsSet news) {
		int count = items.addNews(tag, news);
		countLoaded(count);
		if (count > 0) {
			// Unlike fire, listeners run with the listener lock held; the copy lets one add or
			// remove listeners on this thread.
			synchronized (listeners) {
				for (Object l : new ArrayList(listeners)) {
					((RssListener) l).onNewsSet(news);
				}
			}
		}
		return count;
	}

	public void retain(EntryFilter filter) {
		// UPDATED fires only when something was dropped.
		if (items.retain(filter) > 0) {
			fire(FeedEvent.UPDATED);
		}
	}

	public void removeAll(NewsSet news) {
		if (items.removeAll(news) > 0) {
			fire(FeedEvent.UPDATED);
		}
	}

	public void addListener(RssListener listener) {
		synchronized (listeners) {
			// A listener is held once; adding it again changes nothing.
			if (!listeners.contains(listener)) {
				listeners.add(listener);
			}
		}
	}

	public void removeListener(RssListener listener) {
		synchronized (listeners) {
			listeners.remove(listener);
		}
	}

	/** Tells the listeners to show the feed again. */
	public void refresh() {
		fire(FeedEvent.REFRESH);
	}

	protected void fire(FeedEvent event) {
		List copy;
		synchronized (listeners) {
			// Copied under the lock and called outside it, so a listener may add or remove
			// listeners while being told.
			copy = new ArrayList(listeners);
		}
		for (Object l : copy) {
			((RssListener) l).onFeedEvent(event);
		}
	}

	protected void fireItems(FeedItemList list) {
		List copy;
		synchronized (listeners) {
			copy = new ArrayList(listeners);
		}
		for (Object l : copy) {
			((RssListener) l).onFeedItems(list);
		}
	}

	/** At most this many contracts are served; a larger selection is truncated. */
	public static final int MAX_CONTRACTS = 50;

	private int loadCount;
	private boolean loaded;

	/** Adds a set of news (e.g. hint rows) as items. */
	public int addItems(NewsTag tag, NewsSet news) {
		return addNews(tag, news);
	}

	/** Removes one item, if held. */
	public void removeItem(NewsItem item) {
		if (item == null) {
			return;
		}
		NewsSet set = new NewsSet();
		set.add(item);
		// Goes through removeAll, so UPDATED fires only if the item was held.
		removeAll(set);
	}

	/** How many items loads have brought into this feed so far. */
	public synchronized int getLoadCount() {
		return loadCount;
	}

	private synchronized void countLoaded(int count) {
		loadCount += count;
	}

	/** How many of the held items are read. */
	public int getSeenCount() {
		int seen = 0;
		for (Object item : items.getItems()) {
			if (((NewsItem) item).isRead()) {
				seen++;
			}
		}
		return seen;
	}

	/** Whether the selection has more contracts than are served. */
	public boolean isTruncated() {
		return getContracts().size() > MAX_CONTRACTS;
	}

	/** Whether a load finished and found nothing. */
	public boolean isEmptyResult() {
		synchronized (this) {
			// Before any load has finished, an empty feed is not an empty result.
			if (!loaded) {
				return false;
			}
		}
		return size() == 0;
	}

	private synchronized void setLoaded(boolean loaded) {
		this.loaded = loaded;
	}

	/** Drops the held items and asks the listeners to load and show the feed again. */
	public void reload() {
		// The load count is kept; only the items and the loaded flag are reset.
		items.clear();
		setLoaded(false);
		refresh();
	}

	public synchronized boolean isDestroyed() {
		return destroyed;
	}

	public void destroy() {
		synchronized (this) {
			// No event fires; the listeners are dropped, so later fires reach no one, and the
			// items stay held.
			destroyed = true;
		}
		synchronized (listeners) {
			listeners.clear();
		}
	}

	@Override
	public String toString() {
		return key + " [" + getContracts().size() + " contracts, " + size() + " items]";
	}
}
