package feature.rss;

import java.awt.event.MouseEvent;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Date;
import java.util.HashSet;
import java.util.Set;

import javax.swing.table.TableCellRenderer;

import com.sun.syndication.feed.synd.SyndContent;
import com.sun.syndication.feed.synd.SyndEntryImpl;

import feature.mt.shared.reuters.Headline;
import feature.rss.newswire.NewsSelection;
import feature.rss.newswire.NewswireTable;
import feature.rss.newswire.SourceCapability;
import feature.rss.reuters.EventComparisonResult;

import jutils.AddResult;
import jutils.StringUtils;

/**
 * One news item: a story of a news service or an entry of an RSS feed. Its article is loaded
 * through the handler the feed sets on it.
 */
public class NewsItem2 implements RssNewsItem {

	private final String id;
	private final String headline;
	private final String title;
	private final String text;
	private final Date date;
	private final long timestamp;
	private final int priority;
	private final NewsSelection source;
	/**
	 * Guarded by this object's lock.
	 */
	private final Set tags = new HashSet();
	private CopyrightInfo copyright = CopyrightInfo.DEFAULT;
	private String link;
	private ArticleLoader handler;
	private long expiry;
	private long updateTime;
	private boolean read;
	/**
	 * Volatile, so it is read without taking the lock.
	 */
	private volatile boolean realtime;

	public NewsItem2(String id, String headline, String title, String text, Date date, long timestamp, int priority, NewsSelection source) {
		this.id = id;
		// A null headline or title becomes "", so these getters never return null.
		this.headline = headline == null ? "" : headline;
		this.title = title == null ? "" : title;
		this.text = text;
		// Without a date, the timestamp gives it, e.g. timestamp 0 gives the epoch date.
		this.date = date != null ? date : new Date(timestamp);
		this.timestamp = timestamp;
		this.priority = priority;
		this.source = source;
		// The update time starts at the creation timestamp.
		this.updateTime = timestamp;
	}

	public NewsItem2(String id, String headline, String title, String text, Date date, long timestamp, NewsSelection source) {
		this(id, headline, title, text, date, timestamp, 0, source);
	}

	/** The item of an RSS entry, or null when the entry has no title. */
	public static NewsItem2 fromEntry(CopyrightInfo ci, SyndEntryImpl entry) {
		// A null or untitled entry gives null, so callers must skip it.
		if (entry == null || StringUtils.isEmpty(entry.getTitle())) {
			return null;
		}
		// The published date is preferred, then the updated date. With neither, the item is
		// stamped with the current time.
		Date date = entry.getPublishedDate() != null ? entry.getPublishedDate() : entry.getUpdatedDate();
		long time = date != null ? date.getTime() : System.currentTimeMillis();
		SyndContent description = entry.getDescription();
		// The id comes from the URI, else the link, else the title.
		String id = StringUtils.isNotEmpty(entry.getUri()) ? entry.getUri() : entry.getLink();
		// The description value is passed in the title slot and the text stays null, so load hands
		// on the link.
		NewsItem2 item = new NewsItem2(id == null ? entry.getTitle() : id, entry.getTitle(), description == null ? "" : description.getValue(), null, date, time, NewsSelection.LEGACY);
		item.copyright = ci == null ? CopyrightInfo.DEFAULT : ci;
		item.link = entry.getLink();
		return item;
	}

	/** A headline makes an item only with an id and a title. */
	public static boolean isValid(Headline headline) {
		// The title may be empty but not null; the id must be non-empty.
		return headline != null && StringUtils.isNotEmpty(headline.getId()) && headline.getTitle() != null;
	}

	public String getId() {
		return id;
	}

	public String getEventId() {
		return id;
	}

	public String getHeadline() {
		return headline;
	}

	public String getTitle() {
		return title;
	}

	/** The loaded story text; null while the story is still to be fetched. */
	public String getText() {
		return text;
	}

	public Date getDate() {
		return date;
	}

	public long getTimestamp() {
		return timestamp;
	}

	public int getPriority() {
		return priority;
	}

	public NewsSelection getSource() {
		return source;
	}

	public NewsSelection getProvider() {
		return source;
	}

	public NewsSelection getNewswire() {
		return source;
	}

	public String getLink() {
		return link;
	}

	@Override
	public void setCallback(NewsLinkCallback callback) {
		// The callback is called at once, and only when a non-empty link is known; otherwise it is
		// never called.
		if (callback != null && StringUtils.isNotEmpty(link)) {
			callback.linkFound(link);
		}
	}

	public CopyrightInfo getCopyrightInfo() {
		return copyright;
	}

	public void setHandler(ArticleLoader handler) {
		this.handler = handler;
	}

	public ArticleLoader getHandler() {
		return handler;
	}

	/** Loads the article through the handler; without one the link (or text) is handed on. */
	public void load(FontListener listener) {
		if (handler != null) {
			handler.load(listener);
		} else {
			// The listener gets the link, else the text, else "", so the first value is never
			// null; the second is always null.
			listener.stateChanged(link != null ? link : (text == null ? "" : text), null);
		}
	}

	public void setState(FontListener listener) {
		load(listener);
	}

	/** Temporary items are shown until their expiry time. */
	public void setExpiry(long expiry) {
		this.expiry = expiry;
	}

	public long getExpiry() {
		return expiry;
	}

	public boolean isTemporary() {
		// Any non-zero expiry, even a negative one, counts as temporary; hasExpiry needs a
		// positive one.
		return expiry != 0L;
	}

	public boolean hasExpiry() {
		return expiry > 0L;
	}

	/** Hidden because its source is unknown or switched off. */
	public boolean isFiltered() {
		// UNRESOLVED is compared by identity.
		return source == null || source == NewsSelection.UNRESOLVED || !source.isEnabled();
	}

	/** Filtered and, besides, from a source that cannot be picked at all. */
	public boolean isSuppressed() {
		// A null source makes an item both filtered and suppressed.
		return isFiltered() && (source == null || !source.isSelectable());
	}

	/** Research items open as pdf documents. */
	public boolean isPdf() {
		return source != null && source.supports(new SourceCapability[] {SourceCapability.RESEARCH});
	}

	public boolean isDuplicate() {
		return true;
	}

	public boolean isHot() {
		// Priority 1 is hot, and 2 or more is also important; 0 or below is neither.
		return priority > 0;
	}

	public boolean isHotNews() {
		return isHot();
	}

	public boolean isImportant() {
		return priority > 1;
	}

	public boolean isHidden() {
		return isFiltered();
	}

	public synchronized boolean isRead() {
		return read;
	}

	public synchronized void setRead(boolean read) {
		this.read = read;
	}

	@Override
	public boolean isRealtime() {
		return realtime;
	}

	/** Marks the item as received live, as opposed to loaded with a history request. */
	public void setRealtime(boolean realtime) {
		this.realtime = realtime;
	}

	public boolean isNew() {
		return !isRead();
	}

	public boolean isSelected() {
		return false;
	}

	public synchronized long getUpdateTime() {
		return updateTime;
	}

	public synchronized void setUpdateTime(long newTime) {
		updateTime = newTime;
	}

	public TableCellRenderer getRenderer(IEventEntry.Column column) {
		return null;
	}

	public synchronized Collection getEntries() {
		// The copy lets callers iterate without holding this lock.
		return new ArrayList(tags);
	}

	public synchronized AddResult addToTag(NewsTag tag) {
		// Set semantics: adding the same tag again gives NO_CHANGE.
		return tags.add(tag) ? AddResult.INSERT : AddResult.NO_CHANGE;
	}

	public void handleMouse(MouseEvent evt, NewswireTable where, IEventEntry.Column column) {
	}

	public EventComparisonResult compareWith(NewsItem other) {
		return EventComparisonResult.NO_CLOSE_MATCH;
	}

	@Override
	public boolean equals(Object obj) {
		if (!(obj instanceof NewsItem2)) {
			return false;
		}
		NewsItem2 other = (NewsItem2) obj;
		// With an id, two items are equal when the ids match and the source is the same object.
		// Without an id, only the instance itself is equal.
		return id != null ? id.equals(other.id) && source == other.source : this == obj;
	}

	@Override
	public int hashCode() {
		// Hashes the id alone, which agrees with equals since equal items share their id.
		return id == null ? System.identityHashCode(this) : id.hashCode();
	}

	@Override
	public String toString() {
		return "NewsItem2[" + id + " " + date + " " + headline + "]";
	}

	/** The story bodies loaded for content holders, kept while their holder lives. */
	private static final java.util.Map attachedBodies = java.util.Collections.synchronizedMap(new java.util.WeakHashMap());

	/** Keeps the loaded story body (HTML) for the holder that shows it. */
	public static void attach(String html, Object holder) {
		// A null holder is ignored and nothing is kept.
		if (holder != null) {
			attachedBodies.put(holder, html);
		}
	}

	/** The story body attached to the holder, or null. */
	public static String attachedBody(Object holder) {
		return holder == null ? null : (String) attachedBodies.get(holder);
	}
}
