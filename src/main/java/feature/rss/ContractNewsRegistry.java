/*
 * Keeps news-tag subscriptions in both directions: a ContractMap from contract to tags and a
 * TagContractMap from tag to contracts, which register fills together. takeSubscribers removes a
 * tag from both maps, and the other methods are lookups that forward to one map. A static counter
 * hands out ids through nextId.
 */
package feature.rss;

import java.util.HashSet;
import java.util.Iterator;
import java.util.Set;

import jclient.MarketState;

public class ContractNewsRegistry {
	private final ContractMap contractMap = new ContractMap();
	private final TagContractMap tagMap = new TagContractMap();
	/**
	 * Shared by all instances; nextId returns the current value and then increments it, so the
	 * first call returns 0.
	 */
	private static int nextId;

	void register(MarketState state, NewsTag id) {
		// Each map is updated under its own lock, one after the other, not as a single step.
		contractMap.add(state, id);
		tagMap.add(id, state);
	}

	/**
	 * Removes the tag, also from every subscribed contract; returns an empty set, never null,
	 * for unknown tags.
	 */
	Set takeSubscribers(NewsTag id) {
		// getFrom returns the map's own set rather than a copy, and that same set is what the
		// caller receives.
		final Set subset = TagContractMap.getFrom(tagMap, id);

		if (subset != null) {
			for (Iterator iter = subset.iterator(); iter.hasNext();) {
				// Only this tag is removed from the contract's entry; its other tags are kept.
				final MarketState state = (MarketState) iter.next();
				// Example: for a contract tagged {a,b} while tag a is taken, take empties the
				// entry and then only b is added back.
				final NewsTag[] tags = contractMap.take(state);
				for (int i = 0; i < tags.length; i++) {
					if (!id.equals(tags[i])) {
						contractMap.add(state, tags[i]);
					}
				}
			}
		}
		tagMap.remove(id);
		return (subset == null) ? new HashSet() : subset;
	}

	NewsTag[] allTags() {
		return tagMap.tags();
	}

	Set tagSet() {
		// The new HashSet is filled from the tag array, so changing the result leaves the map
		// untouched.
		return new HashSet(java.util.Arrays.asList(allTags()));
	}

	NewsTag[] tagsOf(MarketState state) {
		return contractMap.tagsOf(state);
	}

	NewsTag[] tagsOf(MarketState[] states) {
		return contractMap.tagsOfAll(states);
	}

	Set states() {
		return contractMap.states();
	}

	int tagCount() {
		return tagMap.keyCount();
	}

	Set subscribers(NewsTag id) {
		return tagMap.subscribers(id);
	}

	boolean isSubscribed(MarketState state) {
		return contractMap.hasTags(state);
	}

	/**
	 * The first count is the number of contracts and the second the number of tags.
	 */
	void dumpStats(final StringBuffer buff) {
		buff.append("map contracts to tag [" + contractMap.size() + "]\n");
		buff.append("map tags to contracts [" + tagMap.size() + "]\n");
	}

	static int nextId() {
		return nextId++;
	}
}
