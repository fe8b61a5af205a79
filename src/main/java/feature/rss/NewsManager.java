/*
 * Central news hub. Incoming feeds and item lists are filed into a NewsIndex by tag and counted in
 * the host's stats. Each contract subscribed to the tag then receives the tag's first five items,
 * and the news goes on to the AggregatorRegistry. The class also fills feed sources from the index
 * through NewsPopulateTask, forwards tag changes and status reports to the aggregators, and in
 * publish hands out and removes the news of aborted tags.
 */
package feature.rss;

import com.sun.syndication.feed.synd.SyndFeed;

import feature.rss.newswire.NewswirePage;
import feature.rss.newswire.SourceKey;
import feature.rss.research.ResearchFeed;

import java.util.Iterator;
import java.util.List;
import java.util.Set;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import javax.swing.SwingUtilities;

import jclient.AppContext;
import jclient.MarketState;

import jutils.StringUtils;

public class NewsManager {

	private final FeedManager host;
	private final NewsIndex newsIndex = new NewsIndex();
	private final AggregatorRegistry aggregators = new AggregatorRegistry();
	/**
	 * A single thread, named by NewsThreadFactory, so populate tasks submitted from the event
	 * thread run one at a time in submission order.
	 */
	private final ExecutorService executor = Executors.newSingleThreadExecutor(new NewsThreadFactory(this));

	NewsManager(FeedManager host) {
		this.host = host;
	}

	void addFeed(FeedLink link, SyndFeed feed) {
		addNews(link.getTag(), NewsSet.fromFeed(link.buildInfo(feed), feed));
	}

	public void addNews(NewsTag tag, NewsSet news) {
		int count = newsIndex.addNews(tag, news);

		// The count is recorded in stats before it is checked, so zero counts are recorded too;
		// with disabled false, only a positive count goes on to notify subscribers and
		// aggregators.
		host.stats().record(tag, count);
		final boolean fail = NewsArticleFormatter.disabled;
		if (!fail && count <= 0) {
			return;
		}
		if ((fail && count != 0) || (!fail && AppContext.instance().config().isDebug())) {
			StringUtils.info("News received: " + count + " for " + tag);
		}
		final Set subscribers = host.tagManager().contractsFor(tag);

		notifySubscribers(subscribers, tag);
		AggregatorRegistry.notifyNews(aggregators, tag, subscribers, news);
	}

	public void addItems(NewsTag tag, FeedItemList items, boolean storeAndNotify, String sourceKey) {
		final boolean eclipseBuild = NewsArticleFormatter.disabled;
		// With disabled false and storeAndNotify false, the items are not stored and their size is
		// used as the count; 4 such items give received 4, so notification still happens.
		int received = (eclipseBuild) ? ((storeAndNotify) ? 1 : 0) : ((storeAndNotify) ? newsIndex.addItems(tag, items) : items.size());

		host.stats().record(tag, received);
		if (!eclipseBuild && received <= 0) {
			return;
		}
		if ((eclipseBuild && received != 0) || (!eclipseBuild && AppContext.instance().config().isDebug())) {
			StringUtils.info("News received: " + received + " for " + tag);
		}
		final Set subscribers = host.tagManager().contractsFor(tag);

		notifySubscribers(subscribers, tag);
		AggregatorRegistry.notifyItems(aggregators, tag, subscribers, items, sourceKey);
	}

	RssSubscription getSubscription(AggregatorSource source) {
		return aggregators.get(source);
	}

	ResearchFeed getResearch(FeedSource source, String selector) {
		return aggregators.research(source, selector);
	}

	NewswirePage getPage(FeedSource source, SourceKey key) {
		return aggregators.page(source, key);
	}

	public void refresh(FeedSource source, NewsTag[] tags) {
		final boolean fail = NewsArticleFormatter.disabled;
		final Runnable task = new NewsPopulateTask(this, source, tags);

		// On the event thread the task is queued on the executor so the UI is not blocked;
		// elsewhere it runs inline on the caller's thread.
		if (!fail && SwingUtilities.isEventDispatchThread()) {
			executor.execute(task);
		} else {
			task.run();
		}
	}

	void notifyTagged(MarketState state, final NewsTag tag) {
		FeedItemList list = itemsFor(tag, false);

		// Delivers at most the first five items: a list of 3 delivers all 3, and a list of 12
		// delivers items 0 to 4.
		for (int i = 0; i < 5 && i < list.size(); i++) {
			deliver(state, list.get(i));
		}
	}

	public void addTag(String tagKey, String tagValue) {
		AggregatorRegistry.addTag(aggregators, tagKey, tagValue);
	}

	public void removeTag(String tagKey, String tagValue) {
		AggregatorRegistry.removeTag(aggregators, tagKey, tagValue);
	}

	public void updateTag(String tagKey, String tagValue) {
		AggregatorRegistry.updateTag(aggregators, tagKey, tagValue);
	}

	public void addTag(String tagKey, String tagValue, long conId) {
		AggregatorRegistry.addTag(aggregators, tagKey, tagValue, conId);
	}

	FeedItemList itemsFor(NewsTag tag, boolean report) {
		final boolean known = newsIndex.contains(tag);

		if (report && !known) {
			StringUtils.warn("tag [" + tag + "] is not registered");
		}
		// A known tag returns its list from the index. An unknown tag gets
		// NewsArticleFormatter.ITEM_CHANGE_HANDLER instead of a new entry, so lookups do not grow
		// the index.
		return (known) ? newsIndex.getOrCreate(tag) : NewsArticleFormatter.ITEM_CHANGE_HANDLER;
	}

	/**
	 * Notifies each subscribed contract in turn with the tag's first five items.
	 */
	private void notifySubscribers(Set subscribers, NewsTag tag) {
		for (final Iterator iter = subscribers.iterator(); iter.hasNext();) {
			notifyTagged((MarketState) iter.next(), tag);
			if (NewsArticleFormatter.disabled) {
				break;
			}
		}
	}

	private void deliver(MarketState state, NewsItem item) {
		state.onNews(item);
	}

	void dumpStats(StringBuffer buff) {
		buff.append("total news entries count [" + newsIndex.entryCount() + "]\n");
		buff.append("map tags to news entries [" + newsIndex.tagCount() + "]\n");
		buff.append("news aggregator set [" + aggregators.count() + "]\n");
	}

	NewsTag[] tagsFor(List industryActionTags, String selector, boolean applyFilter) {
		final boolean fail = NewsArticleFormatter.disabled;
		// With applyFilter false the industry-action tags are used as given and the index is not
		// consulted.
		final NewsTag[] tags = (applyFilter) ? newsIndex.tagsFor(host.tagManager(), industryActionTags, selector) : (NewsTag[]) industryActionTags.toArray(new NewsTag[0]);

		for (int i = 0; i < tags.length; i++) {
			if (fail) {
				break;
			}
			final NewsTag tag = tags[i];
			final Set subscribers = host.tagManager().contractsFor(tag);

			// The tag's subscribers go to the aggregators together with a TagNewsFilter for the
			// selector, and are then sent the tag's items.
			AggregatorRegistry.filter(aggregators, subscribers, new TagNewsFilter(this, selector));
			notifySubscribers(subscribers, tag);
		}
		return tags;
	}

	void publish(Set subscribers, Set abortedTags, boolean permanent) {
		// extract removes the aborted tags' news from the index, so this news is handed out only
		// once here.
		final NewsSet newsEntries = newsIndex.extract(abortedTags);
		final Set copy = newsEntries.copy();

		for (final Iterator k = subscribers.iterator(); k.hasNext();) {
			final MarketState state = (MarketState) k.next();

			// Every subscriber receives each item of the copy with the permanent flag passed
			// through; afterwards the aggregators drop these entries for the same subscribers.
			for (final Iterator i = copy.iterator(); i.hasNext();) {
				state.onNews((NewsItem) i.next(), permanent);
			}

		}
		aggregators.removeAll(subscribers, newsEntries);
	}

	/** Asks every aggregated feed to refresh. */
	void refreshFeeds() {
		aggregators.refreshAll();
	}

	/** Sets the status text of the aggregated feed with the key. */
	public void setStatus(String key, String status) {
		FeedSource feed = aggregators.find(key);
		// An unknown key is ignored without error; complete, fail and progress handle an unknown
		// key the same way.
		if (feed != null) {
			feed.setStatus(status);
		}
	}

	/**
	 * Reports completion with a message to the aggregated feed with the key.
	 */
	public void complete(String key, String message) {
		FeedSource feed = aggregators.find(key);
		if (feed != null) {
			feed.complete(message);
		}
	}

	/**
	 * Reports failure with a message to the aggregated feed with the key.
	 */
	public void fail(String key, String message) {
		FeedSource feed = aggregators.find(key);
		if (feed != null) {
			feed.fail(message);
		}
	}

	/**
	 * Reports a progress message and value to the aggregated feed with the key.
	 */
	public void progress(String key, String message, long value) {
		FeedSource feed = aggregators.find(key);
		if (feed != null) {
			feed.progress(message, value);
		}
	}

	/** Files a tag's items received from the news service, naming the feed that asked for them. */
	public void update(NewsTag tag, FeedItemList items, boolean store, String sourceKey) {
		addItems(tag, items, store, sourceKey);
	}
}
