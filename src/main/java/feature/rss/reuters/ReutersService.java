package feature.rss.reuters;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Properties;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import feature.mt.client.rss.QueryCallback;
import feature.mt.client.rss.RefreshCallback;
import feature.mt.client.rss.RequestCallback;
import feature.mt.client.rss.StatusCallback;
import feature.mt.shared.Credentials;
import feature.mt.shared.DataRequest;
import feature.mt.shared.reuters.Headline;
import feature.mt.shared.reuters.HeadlineList;
import feature.mt.shared.reuters.ReadMarkList;
import feature.rss.FeedItemList;
import feature.rss.FeedManager;
import feature.rss.FeedSource;
import feature.rss.NewsIndex;
import feature.rss.NewsTag;

import jclient.Contract2;

import jutils.StringUtils;

/**
 * The client of the news middle tier: sends the refresh, status and text search requests of the
 * feeds to the news servlet, one at a time on its own thread, and files the headlines of each
 * reply into the feed that asked. A released request drops its reply.
 * <p>
 * A reply is a properties text: error_code on failure, else count and, per headline i, id.i,
 * title.i, tags.i (tag ids, comma separated), provider.i, date.i, alert.i and story.i.
 */
public class ReutersService {

	private final FeedManager owner;
	private final ExecutorService executor = Executors.newSingleThreadExecutor(r -> {
		Thread thread = new Thread(r, "NewsRequests");
		thread.setDaemon(true);
		return thread;
	});

	public ReutersService(FeedManager owner) {
		this.owner = owner;
	}

	public FeedManager getOwner() {
		return owner;
	}

	public RefreshCallback createRefresh(FeedSource source) {
		RefreshCallback callback = new RefreshCallback(source);
		submit(callback, "historic", buildQuery(source, null, false));
		return callback;
	}

	public StatusCallback createStatus(FeedSource source) {
		StatusCallback callback = new StatusCallback(source);
		submit(callback, "status", buildQuery(source, null, false));
		return callback;
	}

	public QueryCallback createQuery(FeedSource source, String text, boolean flag) {
		QueryCallback callback = new QueryCallback(source);
		submit(callback, "text_search", buildQuery(source, text, flag));
		return callback;
	}

	public void releaseRefresh(RefreshCallback callback) {
		release(callback);
	}

	public void releaseStatus(StatusCallback callback) {
		release(callback);
	}

	public void releaseQuery(QueryCallback callback) {
		release(callback);
	}

	private static void release(RequestCallback callback) {
		if (callback != null) {
			callback.cancel();
		}
	}

	/** The feed's source codes and contract ids, and the search text when there is one. */
	static String buildQuery(FeedSource source, String text, boolean flag) {
		StringBuilder conids = new StringBuilder();
		for (Iterator it = source.getContracts().iterator(); it.hasNext();) {
			Object contract = it.next();
			if (contract instanceof Contract2) {
				if (conids.length() > 0) {
					conids.append(",");
				}
				conids.append(((Contract2) contract).getConid());
			}
		}
		StringBuilder query = new StringBuilder();
		query.append("sources=").append(joinCodes(source));
		query.append(";conids=").append(conids);
		if (text != null) {
			query.append(";text=").append(text).append(";all=").append(flag);
		}
		return query.toString();
	}

	private static String joinCodes(FeedSource source) {
		StringBuilder codes = new StringBuilder();
		for (Object code : ReutersNews.getSourceIds(null)) {
			if (codes.length() > 0) {
				codes.append(",");
			}
			codes.append(code);
		}
		return codes.toString();
	}

	private void submit(final RequestCallback callback, final String command, final String query) {
		executor.execute(() -> {
			if (callback.isCancelled()) {
				return;
			}
			Properties reply;
			try {
				reply = ReutersNews.fetchArticleProps(command, new DataRequest(Credentials.current(), query), false);
			} catch (Exception e) {
				StringUtils.warn("News request " + command + " failed: " + e.getMessage());
				if (!callback.isCancelled()) {
					callback.getSource().fail(String.valueOf(e.getMessage()));
				}
				return;
			}
			if (!callback.isCancelled()) {
				onReply(callback, reply);
			}
		});
	}

	private void onReply(RequestCallback callback, Properties reply) {
		FeedSource source = callback.getSource();
		String error = reply.getProperty("error_code");
		if (StringUtils.isNotEmpty(error)) {
			source.fail(error);
			return;
		}
		if (callback instanceof StatusCallback) {
			source.complete(reply.getProperty("status", ""));
			return;
		}
		NewsTag[] tags = owner.tagManager().tagsOf(source);
		ReadMarkList readMarks = ReutersNews.buildItems(new ReadTracker(), tags, true);
		NewsIndex index = ReutersNews.buildHeadlines(readMarks, parseHeadlines(reply), null);
		index.forEach((tag, items) -> {
			if (tag != null && items != null) {
				owner.getNewsManager().addItems(tag, items, true, source.getKey());
				source.addItems(tag, items);
			}
		});
		source.complete("");
	}

	static HeadlineList parseHeadlines(Properties reply) {
		HeadlineList headlines = new HeadlineList();
		int count;
		try {
			count = Integer.parseInt(reply.getProperty("count", "0").trim());
		} catch (NumberFormatException e) {
			count = 0;
		}
		for (int i = 0; i < count; i++) {
			headlines.add(new Headline(reply.getProperty("id." + i), reply.getProperty("title." + i),
					parseIds(reply.getProperty("tags." + i, "")), Boolean.parseBoolean(reply.getProperty("alert." + i)),
					Boolean.parseBoolean(reply.getProperty("story." + i)), reply.getProperty("provider." + i),
					reply.getProperty("date." + i)));
		}
		return headlines;
	}

	private static int[] parseIds(String text) {
		List ids = new ArrayList();
		for (String part : text.split(",")) {
			try {
				ids.add(Integer.valueOf(part.trim()));
			} catch (NumberFormatException e) {
				// not an id
			}
		}
		int[] result = new int[ids.size()];
		for (int i = 0; i < result.length; i++) {
			result[i] = ((Integer) ids.get(i)).intValue();
		}
		return result;
	}
}
