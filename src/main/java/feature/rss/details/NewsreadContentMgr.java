package feature.rss.details;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import feature.mt.Message;
import feature.mt.shared.reuters.ArticleRequestFactory;
import feature.mt.shared.reuters.ReutersItem;
import feature.rss.reuters.ReutersNews;

import jutils.StringUtils;

/**
 * Fetches the content of news stories, one manager per kind of news: paid news comes from the news
 * servlet in the background, RSS news is the description the feed item carried. A holder's code
 * names its manager.
 */
public abstract class NewsreadContentMgr {

	/**
	 * One daemon thread: fetches run one at a time, in order, and never keep the application from
	 * exiting.
	 */
	private static final ExecutorService executor = Executors.newSingleThreadExecutor(r -> {
		Thread thread = new Thread(r, "NewsContent");
		thread.setDaemon(true);
		return thread;
	});

	/** Stories from the news servlet, fetched by event id. */
	public static final NewsreadContentMgr PAID_NEWS = new NewsreadContentMgr("paid") {
		@Override
		public void updateContent(NewsreadContentHolder holder) {
			// Paid stories are fetched by the holder's event id.
			fetch(holder, holder.getEventId());
		}

		@Override
		public void loadPage(NewsreadContentHolder holder, String page) {
			fetch(holder, page);
		}
	};

	/** Stories of RSS feeds, whose content is the item's description. */
	public static final NewsreadContentMgr RSS = new NewsreadContentMgr("rss") {
		@Override
		public void updateContent(NewsreadContentHolder holder) {
			// Loaded on the calling thread; nothing is fetched.
			holder.load(new Message(holder.getDescription()));
		}
	};

	private final String code;

	/**
	 * Private, so PAID_NEWS and RSS are the only managers.
	 */
	private NewsreadContentMgr(String code) {
		this.code = code;
	}

	public String code() {
		return code;
	}

	/** The manager of the code; RSS for an unknown or missing code. */
	public static NewsreadContentMgr getContentMgr(String code) {
		// Compared from PAID_NEWS's side, so a null code gives RSS without an exception.
		return PAID_NEWS.code.equals(code) ? PAID_NEWS : RSS;
	}

	/** Loads the holder's content and hands it to the holder. */
	public abstract void updateContent(NewsreadContentHolder holder);

	/** Loads another page of the holder's story; a kind without pages has nothing to load. */
	public void loadPage(NewsreadContentHolder holder, String page) {
	}

	/** Called when a holder is disposed; a disposed holder gets no more content. */
	public void contentDestroyed(NewsreadContentHolder holder) {
	}

	/** A holder is disposed once its state lock is held. */
	boolean isDestroyed(NewsreadContentHolder holder) {
		return holder.isStateLocked();
	}

	void fetch(final NewsreadContentHolder holder, final String documentId) {
		if (StringUtils.isBlank(documentId)) {
			// A blank id is reported on the calling thread, and no fetch is queued.
			holder.getListener().onError("No news ID");
			return;
		}
		executor.execute(() -> {
			// Checked before and after the fetch, so a holder disposed while waiting or loading
			// gets nothing.
			if (isDestroyed(holder)) {
				return;
			}
			String body = ReutersNews.fetchArticle(ArticleRequestFactory.create(documentId, null));
			if (isDestroyed(holder)) {
				return;
			}
			// An empty body counts as a failure, not as an empty story.
			if (StringUtils.isBlank(body)) {
				holder.getListener().onError("No article was retrieved for " + documentId);
			} else {
				// The title comes from the holder and the body from the fetched article.
				holder.getListener().onItem(new ReutersItem(holder.getTitle(), body, null));
			}
		});
	}
}
