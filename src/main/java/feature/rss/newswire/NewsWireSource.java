package feature.rss.newswire;

import java.awt.event.MouseEvent;
import java.util.Collection;
import java.util.Collections;
import java.util.Date;

import javax.swing.table.TableCellRenderer;

import feature.rss.FontListener;
import feature.rss.IEventEntry;
import feature.rss.NewsItem;
import feature.rss.NewsTag;
import feature.rss.reuters.EventComparisonResult;

import jutils.AddResult;

/**
 * A news source shown as a row of the news table: its key, its title (html), a date that sorts it
 * and the news selection it stands for. It is no story: it has no text, entries or tags, and
 * counts as read.
 */
class NewsWireSource implements NewsItem {
	private final String key;
	private final String title;
	private final Date date;
	private final NewsSelection selection;
	private long updateTime;

	NewsWireSource(String key, String title, Date date, NewsSelection selection) {
		this.key = key;
		this.title = title;
		this.date = date;
		this.selection = selection;
	}

	public String getEventId() {
		return key;
	}

	public String getTitle() {
		return title;
	}

	public Date getDate() {
		return date;
	}

	/**
	 * Throws when the source was built with a null date.
	 */
	public long getTimestamp() {
		return date.getTime();
	}

	public NewsSelection getNewswire() {
		return selection;
	}

	public int getPriority() {
		return 0;
	}

	/**
	 * Counts as read and is never new, hot or important, so no unread or highlight state applies
	 * to it.
	 */
	public boolean isRead() {
		return true;
	}

	public boolean isImportant() {
		return false;
	}

	public String getText() {
		return "";
	}

	public boolean isDuplicate() {
		return false;
	}

	/**
	 * A source keeps no font state, so the call is ignored.
	 */
	public void setState(FontListener newState) {
	}

	/** Sources are drawn by the table's own renderers. */
	public TableCellRenderer getRenderer(IEventEntry.Column column) {
		return null;
	}

	public Collection getEntries() {
		return Collections.EMPTY_LIST;
	}

	/**
	 * A source never joins a tag, and adding always reports no change.
	 */
	public AddResult addToTag(NewsTag tag) {
		return AddResult.NO_CHANGE;
	}

	public void handleMouse(MouseEvent evt, NewswireTable where, IEventEntry.Column column) {
	}

	public EventComparisonResult compareWith(NewsItem other) {
		// No item is ever a close match for a source.
		return EventComparisonResult.NO_CLOSE_MATCH;
	}

	public boolean isSelected() {
		return false;
	}

	public long getUpdateTime() {
		return updateTime;
	}

	/**
	 * This is the only mutable state; it is zero until set.
	 */
	public void setUpdateTime(long newTime) {
		this.updateTime = newTime;
	}

	public boolean isNew() {
		return false;
	}

	public boolean isHidden() {
		return false;
	}

	public boolean isHot() {
		return false;
	}

	public boolean isHotNews() {
		return false;
	}

	@Override
	public String toString() {
		return key;
	}
}
