package feature.rss.rotator;

import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

import jclient.AppContext;
import jclient.Contract2;

import feature.rss.NewsArticleFormatter;
import feature.rss.NewsItem;

/**
 * Turns through the latest news of a set of contracts, its entries: rotate brings up the next
 * entry, and the current item is the latest news item of the current entry.
 */
public abstract class Rotator {
	/**
	 * Insertion-ordered, so entries turn in the order they were added; a contract added twice is
	 * kept once.
	 */
	private final Set<Contract2> entries = new LinkedHashSet<Contract2>();
	private int index;

	protected Rotator() {
	}

	public AppContext getContext() {
		return AppContext.getInstance();
	}

	/** Whether the rotator turns; rotators that depend on a setting say so. */
	public boolean isEnabled() {
		return true;
	}

	/** Adds the contract to the entries; a null contract or one already there is left out. */
	public synchronized void addEntries(Contract2 contract) {
		if (contract != null) {
			entries.add(contract);
		}
	}

	public synchronized void removeEntries(Contract2 contract) {
		// Index resets only when it falls past the end: with three entries at index 2, removing
		// one gives 2 >= 2, so back to 0.
		if (contract != null && entries.remove(contract) && index >= entries.size()) {
			index = 0;
		}
	}

	public synchronized List<Contract2> getEntries() {
		return new ArrayList<Contract2>(entries);
	}

	/** The entry shown now, or null when there is none. */
	public synchronized Contract2 getCurrentEntry() {
		if (entries.isEmpty()) {
			return null;
		}
		// Copied to a list to reach the position index in insertion order.
		return new ArrayList<Contract2>(entries).get(index % entries.size());
	}

	/** The latest news item of the current entry; the empty article when there is none. */
	public NewsItem getCurrentItem() {
		// Reads the entry under the lock, then asks it for its latest news outside the lock.
		Contract2 entry = getCurrentEntry();
		return entry != null ? entry.getLatest() : NewsArticleFormatter.EMPTY_ARTICLE;
	}

	/** Brings up the next entry, while the rotator is enabled. */
	public synchronized void rotate() {
		// A single entry never moves, and while disabled the index stays put.
		if (isEnabled() && entries.size() > 1) {
			index = (index + 1) % entries.size();
		}
	}

	/** Drops the entries. */
	public synchronized void dispose() {
		entries.clear();
		index = 0;
	}
}
