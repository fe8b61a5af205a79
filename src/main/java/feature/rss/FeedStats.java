package feature.rss;

import java.util.HashMap;
import java.util.Map;

/**
 * Counts the news received per tag: how many batches came and how many items they stored.
 */
public class FeedStats {

	/**
	 * Both maps are keyed by tag and guarded by this object's lock; a tag never recorded reads as
	 * 0 in both.
	 */
	private final Map batches = new HashMap();
	private final Map items = new HashMap();

	public synchronized void record(NewsTag tag, int count) {
		Integer b = (Integer) batches.get(tag);
		// Every call counts one batch, even one that stored no items.
		batches.put(tag, Integer.valueOf(b == null ? 1 : b.intValue() + 1));
		Integer i = (Integer) items.get(tag);
		// A negative count adds nothing: record(tag, -3) counts a batch and leaves the items
		// unchanged.
		items.put(tag, Integer.valueOf((i == null ? 0 : i.intValue()) + Math.max(count, 0)));
	}

	public synchronized int getBatchCount(NewsTag tag) {
		Integer b = (Integer) batches.get(tag);
		return b == null ? 0 : b.intValue();
	}

	public synchronized int getItemCount(NewsTag tag) {
		Integer i = (Integer) items.get(tag);
		return i == null ? 0 : i.intValue();
	}

	public synchronized void dump(StringBuffer buff) {
		buff.append("news batches per tag ").append(batches).append("\n");
		buff.append("news items per tag ").append(items).append("\n");
	}
}
