package feature.rss;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashSet;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.Map;
import java.util.Set;

import jclient.Contract2;
import jclient.LogHandle;

/**
 * The news tags of one subscriber, per contract, with the tags that were subscribed as active.
 * All methods are synchronized on this instance.
 */
class SubscriberTags {

	/** contract to its set of tags, in subscription order */
	private final Map contractTags = new LinkedHashMap();
	/**
	 * Kept a subset of the tags that the recorded contracts hold.
	 */
	private final Set activeTags = new HashSet();

	synchronized void addSubscription(Contract2 contract, NewsTag tag, boolean active) {
		Set tags = (Set) contractTags.get(contract);
		if (tags == null) {
			// A LinkedHashSet keeps subscription order; a tag added twice is kept once.
			tags = new LinkedHashSet();
			contractTags.put(contract, tags);
		}
		tags.add(tag);
		// An inactive subscription never clears a tag that is already active.
		if (active) {
			activeTags.add(tag);
		}
	}

	synchronized boolean contains(NewsTag tag) {
		for (Iterator it = contractTags.values().iterator(); it.hasNext();) {
			if (((Set) it.next()).contains(tag)) {
				return true;
			}
		}
		return false;
	}

	/** Drops the contract; returns its tags, or null when it was never recorded. */
	synchronized Collection collect(Contract2 contract) {
		Set tags = (Set) contractTags.remove(contract);
		if (tags != null) {
			// A tag stays active only while another contract still holds it.
			activeTags.retainAll(allTags());
		}
		return tags;
	}

	/** The contracts recorded. */
	synchronized Collection getAll() {
		// A copy, so callers may iterate while contracts are added or dropped.
		return new ArrayList(contractTags.keySet());
	}

	/** Detaches the logger from every contract, drops them all and returns all their tags. */
	synchronized Collection getAllWithSource(LogHandle logger) {
		// Gathered before the clear, which would leave nothing to return.
		Set tags = allTags();
		for (Iterator it = contractTags.keySet().iterator(); it.hasNext();) {
			((Contract2) it.next()).detach(logger);
		}
		contractTags.clear();
		activeTags.clear();
		return tags;
	}

	/** The contracts that carry the tag. */
	synchronized Collection getNewsByTag(NewsTag tag) {
		Collection contracts = new ArrayList();
		for (Iterator it = contractTags.entrySet().iterator(); it.hasNext();) {
			Map.Entry e = (Map.Entry) it.next();
			if (((Set) e.getValue()).contains(tag)) {
				contracts.add(e.getKey());
			}
		}
		return contracts;
	}

	/** Replaces, on every contract that has them, the tags in exist by the tags in news. */
	synchronized void update(Collection exist, Collection news) {
		for (Iterator it = contractTags.values().iterator(); it.hasNext();) {
			Set tags = (Set) it.next();
			// removeAll is true only when a tag was removed, so contracts without the old tags get
			// none of the new ones.
			if (tags.removeAll(exist)) {
				tags.addAll(news);
			}
		}
		// Old tags that no contract holds any more stop being active; the new tags are not made
		// active.
		activeTags.retainAll(allTags());
	}

	synchronized Collection getTags() {
		return allTags();
	}

	synchronized String describe() {
		if (contractTags.isEmpty()) {
			return "";
		}
		return " contracts=" + contractTags.size() + ", tags=" + allTags().size() + ", active=" + activeTags.size();
	}

	/**
	 * Called only with the lock held; returns a fresh set in first-seen order.
	 */
	private Set allTags() {
		Set all = new LinkedHashSet();
		for (Iterator it = contractTags.values().iterator(); it.hasNext();) {
			all.addAll((Set) it.next());
		}
		return all;
	}
}
