package feature.rss.newswire;

import feature.rss.FontListener;
import feature.rss.IEventEntry;
import feature.rss.NewsItem;
import feature.rss.NewsTag;
import feature.rss.reuters.EventComparisonResult;

import java.awt.event.MouseEvent;
import java.util.Collection;
import java.util.Collections;
import java.util.Date;

import javax.swing.table.TableCellRenderer;

import jutils.AddResult;

/**
 * A hint row the newswire shows among its news (e.g. "SYSTEM1"): a fixed text under a system
 * source key, dated so that it sorts where the panel wants it.
 */
class FeedEvent implements NewsItem {

	private final String sourceKey;
	private final String text;
	private final Date date;
	private long updateTime;

	FeedEvent(String sourceKey, String text, Date date) {
		this.sourceKey = sourceKey;
		this.text = text;
		this.date = date;
		this.updateTime = date.getTime();
	}

	public String getSourceKey() {
		return sourceKey;
	}

	public Date getDate() {
		return date;
	}

	public int getPriority() {
		return 0;
	}

	public long getTimestamp() {
		return date.getTime();
	}

	public boolean isRead() {
		return true;
	}

	public boolean isImportant() {
		return false;
	}

	public String getTitle() {
		return text;
	}

	public String getText() {
		return text;
	}

	public boolean isDuplicate() {
		return false;
	}

	public void setState(FontListener newState) { }

	public TableCellRenderer getRenderer(IEventEntry.Column column) {
		return null;
	}

	public Collection getEntries() {
		return Collections.EMPTY_LIST;
	}

	/** A hint row belongs to no tag. */
	public AddResult addToTag(NewsTag tag) {
		return AddResult.NO_CHANGE;
	}

	public void handleMouse(MouseEvent evt, NewswireTable where, IEventEntry.Column column) { }

	public EventComparisonResult compareWith(NewsItem other) {
		return EventComparisonResult.NO_CLOSE_MATCH;
	}

	public boolean isSelected() {
		return false;
	}

	public NewsSelection getNewswire() {
		return null;
	}

	public long getUpdateTime() {
		return updateTime;
	}

	public boolean isNew() {
		return false;
	}

	public boolean isHidden() {
		return false;
	}

	public void setUpdateTime(long newTime) {
		this.updateTime = newTime;
	}

	public String getEventId() {
		return sourceKey + ":" + date.getTime();
	}

	public boolean isHot() {
		return false;
	}

	public boolean isHotNews() {
		return false;
	}

	@Override
	public String toString() {
		return sourceKey + " " + text;
	}
}
