package feature.rss;

import java.util.ArrayList;
import java.util.EnumMap;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

import feature.rss.newswire.NewswirePage;
import feature.rss.newswire.SourceKey;
import feature.rss.research.ResearchFeed;

import jclient.MarketState;

/**
 * The feeds that aggregate news for views: one subscription per kind of view, plus the research
 * feeds and newswire pages made for other feeds. News for a tag reaches every feed that serves one
 * of the tag's subscribers.
 */
public class AggregatorRegistry {

	/**
	 * One subscription per source, made on the first get and kept here. Destroyed ones stay in the
	 * map, but feeds() skips them.
	 */
	private final Map subscriptions = new EnumMap(AggregatorSource.class);
	private final Map research = new HashMap();
	private final Map pages = new HashMap();
	private final Map tags = new HashMap();

	public synchronized RssSubscription get(AggregatorSource source) {
		RssSubscription subscription = (RssSubscription) subscriptions.get(source);
		if (subscription == null) {
			subscription = new RssSubscription(source);
			subscriptions.put(source, subscription);
		}
		return subscription;
	}

	public synchronized ResearchFeed research(FeedSource source, String selector) {
		// The key is the source key, "|", then the selector. A destroyed feed under that key is
		// replaced by a new one.
		String key = source.getKey() + "|" + selector;
		ResearchFeed feed = (ResearchFeed) research.get(key);
		if (feed == null || feed.isDestroyed()) {
			feed = new ResearchFeed(source, selector);
			research.put(key, feed);
		}
		return feed;
	}

	public synchronized NewswirePage page(FeedSource source, SourceKey sourceKey) {
		String key = source.getKey() + "|" + sourceKey;
		NewswirePage page = (NewswirePage) pages.get(key);
		if (page == null || page.isDestroyed()) {
			page = new NewswirePage(source, sourceKey);
			pages.put(key, page);
		}
		return page;
	}

	synchronized List feeds() {
		// Every stored value must be a FeedSource. The copy is taken under the lock, so callers
		// can call into feeds without holding it.
		List all = new ArrayList(subscriptions.values());
		all.addAll(research.values());
		all.addAll(pages.values());
		for (Iterator it = all.iterator(); it.hasNext();) {
			if (((FeedSource) it.next()).isDestroyed()) {
				it.remove();
			}
		}
		return all;
	}

	/** The feeds that serve at least one of the subscribers (market states). */
	List feedsFor(Set subscribers) {
		List matching = new ArrayList();
		for (Object f : feeds()) {
			FeedSource feed = (FeedSource) f;
			for (Object s : subscribers) {
				if (feed.matches((MarketState) s)) {
					matching.add(feed);
					// Stop at the first match, so each feed is listed only once.
					break;
				}
			}
		}
		return matching;
	}

	/** The live feed with the key, or null. */
	public FeedSource find(String key) {
		for (Object f : feeds()) {
			if (((FeedSource) f).getKey().equals(key)) {
				return (FeedSource) f;
			}
		}
		return null;
	}

	/** Asks every live feed to refresh. */
	public void refreshAll() {
		for (Object f : feeds()) {
			((FeedSource) f).refresh();
		}
	}

	public synchronized int count() {
		// Counts destroyed feeds too, unlike feeds().
		return subscriptions.size() + research.size() + pages.size();
	}

	public static void notifyNews(AggregatorRegistry registry, NewsTag tag, Set subscribers, NewsSet news) {
		for (Object f : registry.feedsFor(subscribers)) {
			FeedSource feed = (FeedSource) f;
			if (feed.includes(tag.getSource())) {
				feed.addNews(tag, news);
			}
		}
	}

	/** A source key limits the delivery to the feed of that key; null reaches all. */
	public static void notifyItems(AggregatorRegistry registry, NewsTag tag, Set subscribers, FeedItemList items, String sourceKey) {
		for (Object f : registry.feedsFor(subscribers)) {
			FeedSource feed = (FeedSource) f;
			// When a key is given, feeds with other keys are skipped.
			if (sourceKey != null && !sourceKey.equals(feed.getKey())) {
				continue;
			}
			if (feed.includes(tag.getSource())) {
				feed.addItems(tag, items);
			}
		}
	}

	/** Drops from the subscribers' feeds the items the filter does not accept. */
	public static void filter(AggregatorRegistry registry, Set subscribers, EntryFilter filter) {
		for (Object f : registry.feedsFor(subscribers)) {
			((FeedSource) f).retain(filter);
		}
	}

	public synchronized void removeAll(Set subscribers, NewsSet news) {
		// Unlike the static notifiers, this holds the registry lock while the feeds remove items.
		for (Object f : feedsFor(subscribers)) {
			((FeedSource) f).removeAll(news);
		}
	}

	public static void addTag(AggregatorRegistry registry, String tagKey, String tagValue) {
		synchronized (registry) {
			registry.tags.put(tagKey, tagValue);
		}
	}

	public static void addTag(AggregatorRegistry registry, String tagKey, String tagValue, long conId) {
		// The key becomes tagKey|conId, such as news|42. Remove it with that same combined key.
		addTag(registry, tagKey + "|" + conId, tagValue);
	}

	public static void removeTag(AggregatorRegistry registry, String tagKey, String tagValue) {
		synchronized (registry) {
			// With a value given, the key is removed only if it still maps to that value, so an
			// old value cannot drop a newer one.
			if (tagValue == null || tagValue.equals(registry.tags.get(tagKey))) {
				registry.tags.remove(tagKey);
			}
		}
	}

	public static void updateTag(AggregatorRegistry registry, String tagKey, String tagValue) {
		// The same as addTag: any existing value is replaced.
		addTag(registry, tagKey, tagValue);
	}

	public synchronized String getTag(String tagKey) {
		return (String) tags.get(tagKey);
	}
}
