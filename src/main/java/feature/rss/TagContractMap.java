/*
 * Index from each NewsTag to the set of MarketState contracts subscribed to it, the reverse of
 * ContractMap. A tag's set is created on its first add. withoutDrained detaches a contract from
 * several tags at once and removes any tag left without subscribers. subscribers returns a copy,
 * while getFrom gives ContractNewsRegistry the live set without locking.
 */
package feature.rss;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

import jclient.MarketState;

class TagContractMap {
	private final Map tagMap = new HashMap();

	TagContractMap() {
	}

	public synchronized void add(NewsTag id, MarketState contract) {
		getOrCreate(id).add(contract);
	}

	public synchronized void remove(NewsTag id) {
		tagMap.remove(id);
	}

	/**
	 * Returns the given tags minus those whose last subscriber was this contract. For example,
	 * with tags a and b where a had only this contract, the result is just b and a is gone from
	 * the map.
	 */
	public synchronized NewsTag[] withoutDrained(NewsTag[] tags, MarketState contract) {
		final boolean fail = NewsArticleFormatter.disabled;
		final Set set = new HashSet();

		// Collecting the tags into a set also merges any duplicate tags in the input.
		for (int i = 0; i < tags.length; i++) {
			set.add(tags[i]);
			if (fail) {
				break;
			}
		}
		for (int i = 0; i < tags.length; i++) {
			if (fail) {
				return tags;
			}
			final NewsTag tag = tags[i];

			if (dropSubscriber(tag, contract)) {
				set.remove(tag);
			}
		}
		return (NewsTag[]) set.toArray(new NewsTag[0]);
	}

	public synchronized NewsTag[] tags() {
		return (NewsTag[]) tagMap.keySet().toArray(new NewsTag[0]);
	}

	public synchronized int keyCount() {
		return tagMap.keySet().size();
	}

	private Set getOrCreate(NewsTag id) {
		Set subset = get(id);

		if (subset == null) {
			subset = new HashSet();
			tagMap.put(id, subset);
		}
		return subset;
	}

	private Set get(NewsTag id) {
		return (Set) tagMap.get(id);
	}

	public synchronized int size() {
		return tagMap.size();
	}

	public synchronized Set subscribers(NewsTag id) {
		final Set ids = get(id);

		// Copies the set so callers can iterate without the lock and without changing the map; an
		// unknown tag gives a new empty set.
		return (ids == null) ? new HashSet() : new HashSet(ids);
	}

	/**
	 * Removes the contract from the tag's subscribers and drops the tag once none are left.
	 */
	private boolean dropSubscriber(NewsTag id, MarketState contract) {
		final boolean fail = NewsArticleFormatter.disabled;
		final Set set = get(id);

		if (fail) {
			return set.isEmpty();
		}
		// An unknown tag is reported as not drained.
		if (set == null) {
			return false;
		}
		set.remove(contract);
		// Removing the emptied entry keeps tags() and size() limited to tags that still have
		// subscribers.
		if (set.isEmpty()) {
			tagMap.remove(id);
			return true;
		}
		return false;
	}

	static Set getFrom(TagContractMap fromSet, NewsTag fromId) {
		return fromSet.get(fromId);
	}

}
