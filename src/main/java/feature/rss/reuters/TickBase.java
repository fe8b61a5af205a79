package feature.rss.reuters;

import com.sun.syndication.feed.synd.SyndFeed;

import feature.rss.AppState;
import feature.rss.CopyrightInfo;
import feature.rss.FeedLinkEntry;
import feature.rss.FeedSource;

/**
 * A request to the news service queued on a feed's link list: it is started by the downloader
 * like a feed link and reports failure and progress to its subclass. Its key is the feed's key and
 * the label joined by "|".
 */
public abstract class TickBase implements FeedLinkEntry {

	private final FeedSource owner;
	private final String label;
	private final String url;

	protected TickBase(FeedSource owner, String label, String url) {
		this.owner = owner;
		this.label = label;
		this.url = url;
	}

	/** Starts the request; true when it went out. */
	public abstract boolean begin(AppState state);

	public abstract void onFailure(String message);

	public abstract void onProgress(String message, long value);

	public abstract void destroy();

	public FeedSource getOwner() {
		return owner;
	}

	public String getLabel() {
		return label;
	}

	/**
	 * Expired once its feed is destroyed; a null owner makes it expired from the start.
	 */
	public boolean isExpired() {
		return owner == null || owner.isDestroyed();
	}

	public String getPatternName() {
		return label;
	}

	public CopyrightInfo buildInfo(SyndFeed feed) {
		return CopyrightInfo.DEFAULT;
	}

	public String getLinkUrl() {
		// Two requests with the same feed and label give the same key.
		return ReutersNews.buildKey2(owner, label);
	}

	public String buildUrl() {
		// Without a url of its own, the request goes to the news servlet.
		return url != null ? url : ReutersNews.getServletUrl();
	}

	public boolean tryRefresh(AppState state) {
		// A refresh starts the request again; the result is whatever begin returns.
		return begin(state);
	}

	public void onMessage(String text) {
		// Every plain message is treated as a failure, and every timed message as progress.
		onFailure(text);
	}

	public void onMessageWithTime(String text, long time) {
		onProgress(text, time);
	}

	@Override
	public String toString() {
		return getClass().getSimpleName() + "[" + getLinkUrl() + "]";
	}
}
