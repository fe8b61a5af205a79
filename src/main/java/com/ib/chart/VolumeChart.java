/*
 * Answers Time & Sales requests for total volume and vwap. requestVwap answers from the cache when
 * it can. Otherwise it wraps the queries in a DelayedVolumeRequest task, records which task owns
 * each request id, and queues a QueryDispatcher. The queue is drained one dispatcher per timer
 * call, PACE_MS apart, and the pacing flag ensures that only one chain of timer calls runs at a
 * time. Replies that come through ResponseHandler are matched by request id in queryOwners and
 * handed to the owning task through a ChartQueryAdapter. A single daemon thread runs
 * QueueRestartTask on a fixed delay; terminate saves the cache and shuts that thread down.
 */
package com.ib.chart;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.Properties;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

import feature.timesales.TimeSalesChart;
import feature.timesales.VwapListener;

import jclient.AppContext;
import jclient.QueryService;

import jutils.StringUtils;

import obtator.jconnection.DisconnectReason;
import obtator.jutils.thread.TimerUtil;

import solleza.QueryProcessor;
import solleza.IHmdsDataClient;
import solleza.xml.Query;
import solleza.xml.QueryError;
import solleza.xml.QueryId;
import solleza.xml.ResultSet;

/**
 * Fetches the total volume and the vwap of time ranges for Time &amp; Sales in the background. The
 * bar queries of the requests are sent one batch at a time, paced; results are cached (entries
 * older than five minutes are purged, and the cache is written to its store every 100 entries) and
 * handed to the listener of each request.
 */
public class VolumeChart implements TimeSalesChart {

	/** Ms between two batches of queries. */
	static final int PACE_MS = 1000;
	/** Ms between two purges of the cache. */
	static final long PURGE_PERIOD_MS = 60000;

	/**
	 * Shared by every instance and starts at 1. Because it is atomic, requests made on different
	 * threads still get distinct ids.
	 */
	private static final AtomicInteger NEXT_ID = new AtomicInteger(1);

	/**
	 * Keyed by task; a request made without a listener has no entry here.
	 */
	private final Map<QueryTask, VwapListener> pendingListeners = new ConcurrentHashMap<QueryTask, VwapListener>();
	private final VolumeCache volumeCache = new VolumeCache();
	/**
	 * The store file lives in the settings directory, or in the system temp directory when there
	 * is no app context or the context has no settings directory.
	 */
	private final CacheStore cacheStore = new CacheStore(new File(storeDirectory(), "volume-cache.properties"));
	/**
	 * Guarded together with pacing by synchronizing on this list.
	 */
	private final LinkedList<QueryDispatcher> queue = new LinkedList<QueryDispatcher>();
	/**
	 * Maps each query's request id to the task that owns it. An entry is removed when the last
	 * result or a no-data reply arrives for that id (see adapterFor).
	 */
	private final Map<String, QueryTask> queryOwners = new ConcurrentHashMap<String, QueryTask>();
	private final QueryProcessor responseHandler = new ResponseHandler();
	/**
	 * A daemon thread, so the scheduled work never keeps the JVM running after the rest of the
	 * application has ended.
	 */
	private final ScheduledExecutorService purger = Executors.newSingleThreadScheduledExecutor(r -> {
		Thread thread = new Thread(r, "VolumeCachePurge");
		thread.setDaemon(true);
		return thread;
	});
	/**
	 * Volatile because terminate and the isTerminated readers may run on different threads.
	 */
	private volatile boolean terminated;
	/**
	 * True while a drain chain is scheduled. It is read and written only under the queue lock.
	 */
	private boolean pacing;

	public VolumeChart() {
		// The first run starts one PURGE_PERIOD_MS after construction, and each later run starts
		// that long after the previous one ends.
		purger.scheduleWithFixedDelay(new QueueRestartTask(this), PURGE_PERIOD_MS, PURGE_PERIOD_MS, TimeUnit.MILLISECONDS);
	}

	private static String storeDirectory() {
		AppContext context = AppContext.getInstance();
		String dir = context == null ? null : context.getSettingsDirectory();
		return dir == null ? System.getProperty("java.io.tmpdir") : dir;
	}

	public void requestVwap(List queries, Object cacheKey, VwapListener listener) {
		// After terminate, or for a null or empty query list, nothing is sent and the listener is
		// never called.
		if (terminated || queries == null || queries.isEmpty()) {
			return;
		}
		// A null cacheKey skips the cache. On a hit, the listener is called at once on the
		// caller's thread and no query is sent.
		DebuggableComponent cached = cacheKey == null ? null : volumeCache.get(cacheKey);
		if (cached != null) {
			listener.onVwap(cached.getTotalVolume(), cached.getVwap());
			return;
		}
		BarDataHandler handler = new BarDataHandler(this);
		// Every request draws a new id from NEXT_ID.
		DelayedVolumeRequest task = new DelayedVolumeRequest(this, this, "volume", NEXT_ID.getAndIncrement(), handler, null, handler);
		task.setCacheKey(cacheKey);
		if (listener != null) {
			pendingListeners.put(task, listener);
		}
		// Each request id is registered before the task starts and before anything is dispatched,
		// so even a very quick reply finds its owner.
		for (Iterator i = queries.iterator(); i.hasNext();) {
			queryOwners.put(((Query) i.next()).getRequestId(), task);
		}
		task.start();
		// The queries are copied, so later changes to the caller's list do not change what is
		// sent.
		enqueue(new QueryDispatcher(this, task, new ArrayList(queries)));
	}

	public void terminate() {
		// The flag is set first, so requestVwap calls that race with terminate stop adding work.
		terminated = true;
		// The cache is written one last time here; CacheStore.save writes nothing only once close
		// has been called.
		cacheStore.save(getCacheData(this));
		TimerUtil.runLater(0, new PacedQueueTerminator(this));
		purger.execute(new QueueRestartTask(this));
		// With the default policy of ScheduledThreadPoolExecutor, shutdown still runs the task
		// submitted just above but cancels the periodic one.
		purger.shutdown();
	}

	private void enqueue(QueryDispatcher dispatcher) {
		boolean start;
		synchronized (queue) {
			queue.add(dispatcher);
			// Only the call that finds pacing false starts a drain; later calls only add to the
			// queue that the running chain will reach. Example: three quick enqueues start one
			// chain, which sends them at about 0, 1000 and 2000 ms.
			start = !pacing;
			pacing = true;
		}
		if (start) {
			// The drain is started outside the lock, so the timer call never has to wait for this
			// thread.
			TimerUtil.runLater(0, new PacedQueueTerminator(this));
		}
	}

	/** Sends the next batch; the batch after it follows PACE_MS later. */
	private void runQueue() {
		QueryDispatcher next;
		boolean more;
		synchronized (queue) {
			next = queue.poll();
			more = !queue.isEmpty();
			// pacing is cleared in the same locked step that finds the queue empty, so an enqueue
			// after that point starts a new chain instead of waiting for one that has ended.
			pacing = more;
		}
		if (next != null) {
			// Dispatching runs outside the lock, so other threads can queue work while queries are
			// being sent.
			next.dispatch();
		}
		if (more) {
			TimerUtil.runLater(PACE_MS, new PacedQueueTerminator(this));
		}
	}

	/** Sends the query again, through the shared query service, for the task that owns it. */
	private void resubmitQuery(ContractDataRequest handler, Query query) {
		// A null handler registers no new owner, so replies to this query are matched only through
		// an owner that was registered earlier.
		if (handler != null) {
			queryOwners.put(query.getRequestId(), handler);
		}
		List queries = new ArrayList();
		queries.add(query);
		// A query sent again goes through the same paced queue, as a batch of its own.
		enqueue(new QueryDispatcher(this, handler, queries));
	}

	/**
	 * These static accessors let other classes of this package reach the private state of a given
	 * instance.
	 */
	static Map getPendingListeners(VolumeChart owner) {
		return owner.pendingListeners;
	}

	static VolumeCache getVolumeCache(VolumeChart owner) {
		return owner.volumeCache;
	}

	static CacheStore getCacheStore(VolumeChart owner) {
		return owner.cacheStore;
	}

	static Map getCacheData(VolumeChart owner) {
		// Returns a copy, so the caller can iterate it without holding the cache lock.
		return owner.volumeCache.snapshot();
	}

	static AppContext appContext() {
		return AppContext.getInstance();
	}

	static void resubmit(VolumeChart owner, ContractDataRequest handler, Query query) {
		owner.resubmitQuery(handler, query);
	}

	static boolean isTerminated(VolumeChart owner) {
		return owner.terminated;
	}

	static void processQueue(VolumeChart owner) {
		owner.runQueue();
	}

	static QueryService getQueryService() {
		return appContext().queryService();
	}

	static QueryProcessor getResponseHandler(VolumeChart owner) {
		return owner.responseHandler;
	}

	/** The volume results by key, oldest first. */
	static final class VolumeCache {
		/**
		 * Kept in insertion order; put removes the key first, so a key that is put again moves to
		 * the end and the oldest entries stay in front.
		 */
		private final Map<Object, DebuggableComponent> entries = new LinkedHashMap<Object, DebuggableComponent>();

		synchronized void put(Object key, DebuggableComponent value) {
			entries.remove(key);
			entries.put(key, value);
		}

		synchronized DebuggableComponent get(Object key) {
			return entries.get(key);
		}

		synchronized int size() {
			return entries.size();
		}

		synchronized void clear() {
			entries.clear();
		}

		/** Drops the entries older than the age, in ms. */
		synchronized void purge(long maxAge) {
			// Example: with maxAge 300000 at time T, every entry whose getTime is before T -
			// 300000 is dropped; an entry exactly at that boundary stays.
			long oldest = System.currentTimeMillis() - maxAge;
			for (Iterator<DebuggableComponent> i = entries.values().iterator(); i.hasNext();) {
				if (i.next().getTime() < oldest) {
					i.remove();
				}
			}
		}

		synchronized Map snapshot() {
			return new LinkedHashMap<Object, DebuggableComponent>(entries);
		}
	}

	/** The file the cache is written to: a key's total volume and vwap per line. */
	static final class CacheStore {
		private final File file;
		/**
		 * Once set, save writes nothing more.
		 */
		private boolean closed;

		CacheStore(File file) {
			this.file = file;
		}

		synchronized void save(Map data) {
			if (closed) {
				return;
			}
			Properties properties = new Properties();
			for (Iterator i = data.entrySet().iterator(); i.hasNext();) {
				Map.Entry entry = (Map.Entry) i.next();
				DebuggableComponent value = (DebuggableComponent) entry.getValue();
				// Each key is stored in its String.valueOf form, with the volume and the vwap
				// separated by one space.
				properties.setProperty(String.valueOf(entry.getKey()), value.getTotalVolume() + " " + value.getVwap());
			}
			// The whole file is rewritten on each save. A write failure is only logged and leaves
			// the in-memory cache as it was.
			try (FileWriter writer = new FileWriter(file)) {
				properties.store(writer, "volume and vwap by request");
			} catch (IOException e) {
				StringUtils.logError("Can't write volume cache " + file, e);
			}
		}

		synchronized void close() {
			closed = true;
		}
	}

	/** Takes the answers of queries sent again through the shared service, for the tasks that own them. */
	private final class ResponseHandler implements QueryProcessor {

		/** The adapter of the query's owner; the owner is forgotten once the query is done. */
		private ChartQueryAdapter adapterFor(QueryId queryId, boolean done) {
			// A last result or a no-data reply removes the owner, so queryOwners does not grow
			// without end. Errors and results that are not the last keep the owner, so later parts
			// still find it. A null queryId gives no adapter.
			QueryTask task = queryId == null ? null : done ? queryOwners.remove(queryId.getRequestId()) : queryOwners.get(queryId.getRequestId());
			// A new adapter is made for every reply; the owning task is all it needs.
			return task == null ? null : new ChartQueryAdapter(task);
		}

		public String getName() {
			return "volume";
		}

		public int getId() {
			return 0;
		}

		public IHmdsDataClient.DelayedState getDelayedState() {
			return IHmdsDataClient.DelayedState.SUPPORTED;
		}

		@Override
		public void onResult(QueryId queryId, ResultSet result) {
			// Whether the result is the last one decides whether the owner is forgotten.
			ChartQueryAdapter adapter = adapterFor(queryId, result.isLast());
			if (adapter != null) {
				adapter.onResult(queryId, result);
			}
		}

		@Override
		public void onQueryError(QueryId queryId, QueryError error) {
			// An error keeps the owner registered, so a query sent again under the same request id
			// still finds it.
			ChartQueryAdapter adapter = adapterFor(queryId, false);
			if (adapter != null) {
				adapter.onQueryError(queryId, error);
			}
		}

		@Override
		public void onNoData(QueryId queryId, QueryError error) {
			ChartQueryAdapter adapter = adapterFor(queryId, true);
			if (adapter != null) {
				adapter.onNoData(queryId, error);
			}
		}

		/**
		 * Session end and disconnect change nothing here: pending owners stay in queryOwners.
		 */
		public void onExitSession() {
		}

		public void onDisconnect(DisconnectReason reason) {
		}
	}
}
