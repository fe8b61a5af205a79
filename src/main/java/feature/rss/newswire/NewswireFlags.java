package feature.rss.newswire;

import java.util.Date;

import feature.rss.NewsItem;

import trader.common.tag.ActionTags;

/**
 * Newswire switches shared by all panels, with the two status rows a panel puts into its feed:
 * the progress row while a search runs and the row shown when a load found nothing.
 */
public class NewswireFlags {

	/**
	 * Not synchronized, unlike the two status rows.
	 */
	private boolean alwaysShown;
	private NewsItem progressItem;
	private NewsItem emptyItem;

	/** Whether the contract editor is shown whatever the news option and page mode. */
	public boolean isAlwaysShown() {
		return alwaysShown;
	}

	public void setAlwaysShown(boolean alwaysShown) {
		this.alwaysShown = alwaysShown;
	}

	/**
	 * Built once under the lock, so every caller gets the same row. Its zero date places it at the
	 * epoch.
	 */
	public synchronized NewsItem getProgressItem() {
		if (progressItem == null) {
			progressItem = new FeedEvent("SYSTEM4", ActionTags.SEARCHING.getText(), new Date(0L));
		}
		return progressItem;
	}

	/**
	 * The same single lazy instance, for the empty-load row.
	 */
	public synchronized NewsItem getEmptyItem() {
		if (emptyItem == null) {
			emptyItem = new FeedEvent("SYSTEM5", ActionTags.EMPTY.getText(), new Date(0L));
		}
		return emptyItem;
	}
}
