package feature.rss.newswire;

import feature.rss.FeedSource;

/**
 * One page of a newswire: a feed of the items of one source key, over the contracts of its parent
 * feed.
 */
public class NewswirePage extends FeedSource {

	private final FeedSource parent;
	private final SourceKey sourceKey;

	public NewswirePage(FeedSource parent, SourceKey sourceKey) {
		this.parent = parent;
		this.sourceKey = sourceKey;
		// A page without a parent starts with no contracts. Otherwise it takes the parent's
		// contracts once, here.
		if (parent != null) {
			applyContracts(parent.getContracts(), null);
		}
	}

	public FeedSource getParent() {
		return parent;
	}

	public SourceKey getSourceKey() {
		return sourceKey;
	}
}
