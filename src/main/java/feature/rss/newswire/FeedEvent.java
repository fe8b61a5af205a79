package feature.rss.newswire;

import java.util.Date;

/**
 * A hint row the newswire shows among its news (e.g. "SYSTEM1"): a fixed text under a system
 * source key, dated so that it sorts where the panel wants it. It is a source row that belongs to
 * no news selection, whose title is also its text.
 */
class FeedEvent extends NewsWireSource {

	private final String sourceKey;

	FeedEvent(String sourceKey, String text, Date date) {
		// No selection, since the row belongs to no news selection.
		super(sourceKey, text, date, null);
		this.sourceKey = sourceKey;
		// Update time equals the date so the row sorts by it.
		setUpdateTime(date.getTime());
	}

	public String getSourceKey() {
		return sourceKey;
	}

	@Override
	public String getText() {
		return getTitle();
	}

	@Override
	public String getEventId() {
		// E.g. SYSTEM1:1000 for a date of 1000 ms; two hints with the same key and time share an
		// id.
		return sourceKey + ":" + getDate().getTime();
	}

	@Override
	public String toString() {
		return sourceKey + " " + getTitle();
	}
}
