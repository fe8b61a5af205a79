package feature.rss;

import java.util.HashSet;
import java.util.Set;

/**
 * The tags a news service (feed links or articles) works for; a removed tag is no longer served.
 */
public class TagService {

	/**
	 * A tag is served while it is in this set; adding it twice keeps one.
	 */
	private final Set tags = new HashSet();
	/**
	 * One lookup per service; it locks on itself, not on the service.
	 */
	private final TagIdLookup tagIdLookup = new TagIdLookup();
	/**
	 * Lookup is on until it is turned off.
	 */
	private boolean tagLookupEnabled = true;

	public TagIdLookup tagIdLookup() {
		return tagIdLookup;
	}

	public synchronized void addTag(NewsTag tag) {
		tags.add(tag);
	}

	public synchronized void removeTag(NewsTag tag) {
		tags.remove(tag);
	}

	public synchronized boolean hasTag(NewsTag tag) {
		return tags.contains(tag);
	}

	/** Whether the tag ids of a contract are looked up with its details. */
	public synchronized boolean isTagLookupEnabled() {
		return tagLookupEnabled;
	}

	public synchronized void setTagLookupEnabled(boolean enabled) {
		tagLookupEnabled = enabled;
	}
}
