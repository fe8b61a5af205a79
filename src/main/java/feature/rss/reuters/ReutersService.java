/*
 * Runs the news requests of feeds against the news servlet and hands each outcome to the callback
 * that asked for it. createRefresh, createStatus and createQuery build a request from the feed's
 * tags and query, register the callback as live, add the tag ids to the feed's pending set and
 * queue the fetch on one daemon thread. A release removes the callback from the live set, which is
 * checked before the fetch and again before any result is delivered. The static accessors and
 * processReply serve the reply handlers, which share the lock, the pending map and the three
 * trackers.
 */
package feature.rss.reuters;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Map;
import java.util.Properties;
import java.util.Set;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import feature.mt.client.rss.QueryCallback;
import feature.mt.client.rss.RefreshCallback;
import feature.mt.client.rss.StatusCallback;
import feature.mt.shared.Credentials;
import feature.mt.shared.reuters.Chains;
import feature.mt.shared.reuters.HeadlineList;
import feature.mt.shared.reuters.HeadlineRequest;
import feature.mt.shared.reuters.NewsReply;
import feature.mt.shared.reuters.ReadMarkList;
import feature.mt.shared.reuters.StoryRequest;
import feature.rss.FeedManager;
import feature.rss.FeedSource;
import feature.rss.NewsIndex;
import feature.rss.NewsTag;

import jclient.AppContext;
import jclient.Contract2;

import jutils.StringUtils;

/**
 * The client of the news middle tier: sends the refresh, status and text search requests of the
 * feeds to the news servlet, one at a time on its own thread, and files the headlines of each
 * reply into the feed that asked. A released request drops its reply. The tag ids of a request
 * stay pending for its feed until the reply (or the failure) arrives.
 * <p>
 * A reply is a properties text: error_code on failure, else count and, per headline i, id.i,
 * title.i, tags.i (tag ids, comma separated), provider.i, date.i, alert.i and story.i.
 */
public class ReutersService {

	private final FeedManager owner;
	/**
	 * A single thread runs the requests one after another in the order they were submitted, and as
	 * a daemon it does not keep the application running.
	 */
	private final ExecutorService executor = Executors.newSingleThreadExecutor(r -> {
		Thread thread = new Thread(r, "NewsRequests");
		thread.setDaemon(true);
		return thread;
	});
	/** Feed to the set of its tag ids that wait for a reply; guarded by {@link #lock}. */
	private final Map pending = new HashMap();
	/** The callbacks whose replies are still wanted; guarded by {@link #lock}. */
	private final Set live = new HashSet();
	/**
	 * One monitor guards both pending and live; lockFor hands it to the reply handlers so that
	 * their changes to a pending set hold the same lock.
	 */
	private final Object lock = new Object();
	/**
	 * Shared by every reply of this service through the static accessors; toReply builds its read
	 * marks from a new tracker instead.
	 */
	private final ReadTracker readTracker = new ReadTracker();
	private final ReadTracker seenTracker = new ReadTracker();
	private final ReadTracker updateTracker = new ReadTracker();

	public ReutersService(FeedManager owner) {
		this.owner = owner;
	}

	public FeedManager getOwner() {
		return owner;
	}

	public RefreshCallback createRefresh(FeedSource source) {
		// A refresh sends the "historic" command and a status request the "status" command, both
		// with the feed's tag ids and query.
		HeadlineRequest request = newRequest(source, "historic");
		ItemReplyHandler callback = new ItemReplyHandler(this, source, request, true);
		submit(callback, source, request);
		return callback;
	}

	public StatusCallback createStatus(FeedSource source) {
		HeadlineRequest request = newRequest(source, "status");
		ListReplyHandler callback = new ListReplyHandler(this, source, request);
		submit(callback, source, request);
		return callback;
	}

	public QueryCallback createQuery(FeedSource source, String text, boolean flag) {
		// A text search carries its own query with the text and flag, and its handler is keyed by
		// the feed's key.
		StoryRequest request = new StoryRequest(Credentials.current(), buildQuery(source, text, flag), text, flag);
		KeyedReplyHandler callback = new KeyedReplyHandler(this, source, request, source.getKey());
		submit(callback, source, request);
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

	private void release(Object callback) {
		// A null callback is ignored, and releasing twice or releasing a callback that was never
		// submitted changes nothing. A fetch that is already running still finishes, but its
		// outcome is not delivered.
		if (callback != null) {
			synchronized (lock) {
				live.remove(callback);
			}
		}
	}

	private boolean isLive(Object callback) {
		synchronized (lock) {
			return live.contains(callback);
		}
	}

	private HeadlineRequest newRequest(FeedSource source, String command) {
		// Null tags are skipped, and duplicate ids collapse into one entry of the set.
		HashSet ids = new HashSet();
		for (NewsTag tag : owner.tagManager().tagsOf(source)) {
			if (tag != null) {
				ids.add(Integer.valueOf(tag.getId()));
			}
		}
		return new HeadlineRequest(Credentials.current(), command, buildQuery(source, null, false), ids);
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
		// Example: codes A and B, contracts 12 and 34, text "oil" and flag true give
		// "sources=A,B;conids=12,34;text=oil;all=true"; with null text the query ends after the
		// conids, and entries that are no Contract2 are skipped.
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
			// A code is kept only when the feed includes the news source listed under that code,
			// and codes keep the order in which the source ids come.
			if (!source.includes(AppContext.instance().getFeatures().getNewsSources().getSource((String) code))) {
				continue;
			}
			if (codes.length() > 0) {
				codes.append(",");
			}
			codes.append(code);
		}
		return codes.toString();
	}

	private void submit(final Object callback, final FeedSource source, final HeadlineRequest request) {
		synchronized (lock) {
			// The callback is marked live and its ids pending before the task is queued, so a
			// release that comes before the task runs is seen by it.
			live.add(callback);
			if (source != null) {
				subscribersOf(this, source).addAll(request.getPendingIds());
			}
		}
		executor.execute(() -> {
			// A request released while it waits in the queue is never sent.
			if (!isLive(callback)) {
				return;
			}
			Properties reply;
			try {
				reply = ReutersNews.fetchArticleProps(request.getCommand(), request, false);
			} catch (Exception e) {
				StringUtils.warn("News request " + request.getCommand() + " failed: " + e.getMessage());
				// The failure is logged even for a released request, but only a live callback gets
				// the message; a null message reaches it as the text "null".
				if (isLive(callback)) {
					onError(callback, String.valueOf(e.getMessage()));
				}
				return;
			}
			// Checked again because the request may have been released while the fetch was
			// running.
			if (isLive(callback)) {
				String error = reply.getProperty("error_code");
				// A non-empty error_code makes the reply an error, and its headlines are not
				// parsed.
				if (StringUtils.isNotEmpty(error)) {
					onError(callback, error);
				} else {
					onReply(callback, toReply(source, reply));
				}
			}
		});
	}

	private static void onError(Object callback, String message) {
		// The callback kinds are tried in this order, so a callback that implements more than one
		// gets only the first that matches, and any other object gets nothing.
		if (callback instanceof RefreshCallback) {
			((RefreshCallback) callback).onError(message);
		} else if (callback instanceof StatusCallback) {
			((StatusCallback) callback).onError(message);
		} else if (callback instanceof QueryCallback) {
			((QueryCallback) callback).onError(message);
		}
	}

	private static void onReply(Object callback, NewsReply reply) {
		if (callback instanceof RefreshCallback) {
			((RefreshCallback) callback).onReply(reply);
		} else if (callback instanceof StatusCallback) {
			((StatusCallback) callback).onReply(reply);
		} else if (callback instanceof QueryCallback) {
			((QueryCallback) callback).onReply(reply);
		}
	}

	/** Parses the headlines of a reply and files them under the feed's tags. */
	private NewsReply toReply(FeedSource source, Properties reply) {
		HeadlineList headlines = parseHeadlines(reply);
		NewsTag[] tags = source != null ? owner.tagManager().tagsOf(source) : new NewsTag[0];
		// The read marks come from a new, empty ReadTracker on every reply; a null feed gives an
		// empty tag array, and the reply's count is the number of parsed headlines.
		ReadMarkList readMarks = ReutersNews.buildItems(new ReadTracker(), tags, true);
		NewsIndex index = ReutersNews.buildHeadlines(readMarks, headlines, null);
		return new NewsReply(headlines.size(), headlines, index);
	}

	static HeadlineList parseHeadlines(Properties reply) {
		return Chains.fromProperties(reply);
	}

	/**
	 * Files the items of a reply: each tag's list goes through the trackers to the news manager,
	 * and then into the feed. False when there is no feed to take them.
	 */
	static boolean processReply(ReutersService service, FeedSource feed, HeadlineRequest request, NewsReply reply,
			boolean historic, String query, boolean selected) {
		// Returns false, and touches neither the trackers nor the feed, when the feed or the
		// entries are missing.
		if (feed == null || reply.getEntries() == null) {
			return false;
		}
		if (appContext().settings().logReplies()) {
			StringUtils.log("News reply for " + query + ": " + reply.getCount());
		}
		// Every entry passes through a NewsItemHandler before the whole list is added to the feed;
		// historic and its negation are passed as the two flags, so exactly one of them is set.
		reply.getEntries().forEach(new NewsItemHandler(service, historic, !historic, selected, feed));
		feed.addEntries(reply.getEntries());
		return true;
	}

	static boolean processKeyedReply(ReutersService service, FeedSource feed, StoryRequest request, NewsReply reply,
			boolean historic, String query, boolean selected) {
		return processReply(service, feed, request, reply, historic, query, selected);
	}

	static AppContext appContext() {
		return ReutersNews.getContextAccessor();
	}

	static FeedManager owner(ReutersService service) {
		return service.owner;
	}

	static HashSet pendingIds(HeadlineRequest request) {
		return request.getPendingIds();
	}

	/** The tag ids that wait for a reply for the feed; callers change it under {@link #lockFor}. */
	static Set subscribersOf(ReutersService service, FeedSource feed) {
		// The set is created on first use under the lock. For a null feed a new set is returned
		// and not stored, so anything added to it is not kept.
		synchronized (service.lock) {
			Set set = (Set) service.pending.get(feed);
			if (set == null) {
				set = new HashSet();
				if (feed != null) {
					service.pending.put(feed, set);
				}
			}
			return set;
		}
	}

	static Object lockFor(ReutersService service) {
		return service.lock;
	}

	static ReadTracker readTracker(ReutersService service) {
		return service.readTracker;
	}

	static ReadTracker seenTracker(ReutersService service) {
		return service.seenTracker;
	}

	static ReadTracker updateTracker(ReutersService service) {
		return service.updateTracker;
	}
}
