package feature.rss;

import java.util.ArrayList;
import java.util.List;

/**
 * The items of another feed that match a text filter; it follows every change of that feed.
 */
public class FilteredFeed extends FeedSource implements RssListener {

	private final FeedSource parent;
	private final EntryFilter filter;
	private final String text;

	FilteredFeed(FeedSource parent, String text, EntryFilter filter) {
		this.parent = parent;
		this.text = text;
		this.filter = filter;
		// The listener is added before the first reload, so a parent change during construction
		// still triggers a reload.
		parent.addListener(this);
		reload();
	}

	public FeedSource getParent() {
		return parent;
	}

	public String getFilterText() {
		return text;
	}

	/** Takes the parent's contracts and the items the filter accepts. */
	@Override
	public void reload() {
		applyContracts(parent.getContracts(), null);
		List copy;
		// The items are copied under the parent list's lock, so the filter runs without holding
		// that lock.
		synchronized (parent.getItemList().getItems()) {
			copy = new ArrayList(parent.getItemList().getItems());
		}
		FeedItemList accepted = new FeedItemList();
		for (Object item : copy) {
			if (filter.accepts((NewsItem) item)) {
				accepted.addItem(null, (NewsItem) item);
			}
		}
		// The old items are cleared only after filtering, replacing the whole list in one step.
		getItemList().clear();
		addItems(null, accepted);
	}

	@Override
	public void onFeedEvent(FeedEvent event) {
		// Reload runs before the event is passed on, so listeners see items that already match it.
		reload();
		fire(event);
	}

	@Override
	public void onFeedItems(FeedItemList items) {
		reload();
	}

	@Override
	public void onNewsSet(NewsSet newsSet) {
		reload();
	}

	@Override
	public void destroy() {
		// Unhooking from the parent stops further reloads once this feed is destroyed.
		parent.removeListener(this);
		super.destroy();
	}
}
