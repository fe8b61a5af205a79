/*
 * Tracks completed orders and feeds them, per historical interval, to the writers subscribed to
 * that interval. Subscription changes, interval changes, connection events and incoming orders are
 * all turned into items on one work queue; dispatchObject runs EndEventListener items and stores
 * Order items in the completed order store. listenersByQuery maps each interval to the set of
 * writers listening to it, and the methods the queue runs keep it current. Server queries go
 * through queryCompletedOrders, which schedules an OrderStatusQueryTask on the delayed executor;
 * once one request is sent, initialLoaded stops further queries. The static helpers at the end let
 * the task classes in this package reach the private state.
 */
package talrenex.history;

import feature.configure.data_holders.TimeOfDay;

import feature.messages.Messages;

import norrivio.Attribute;
import norrivio.attribs.history.CompletedEventType;
import norrivio.attribs.history.CompletedOrderReason;
import norrivio.attribs.history.CompletedOrderTime;
import norrivio.attribs.history.CompletedOrderType;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.Vector;

import tordenex.PmKind;

import jclient.Order;
import jclient.AppContext;

import talrenex.NewswireOwnerBinding;
import talrenex.Execution;
import talrenex.ExecutionContext;

import jfix.FixOrderState;
import jfix.OrderStatusRequest;

import jutils.StringUtils;
import jutils.thread.WorkQueueThread;
import jutils.thread.DelayedExecutor;
import jutils.OrderSet;
import jutils.ContractDetails;
import jutils.HistoryRequest;

import trader.common.order.OrderStore;

import trader.order.proc.CloningType;
import trader.order.proc.RequestGate;

import obtator.jutils.AppFlags;
import obtator.jutils.AttributeRenderer;

public class CompletedOrdersManager
{
	/**
	 * Shared empty interval array: subscribeAll passes it, and updateListenerSync2 uses it in
	 * place of a null array.
	 */
	private static final HistoricalInterval[] EMPTY = new HistoricalInterval[0];
	/**
	 * Smallest gap between submit time and completion time for which isPendingCompletion returns
	 * true; for example, a submit at 100000 and a completion at 115000 differ by exactly 15000, so
	 * the result is true.
	 */
	public static final int WINDOW_MS = 15000; // milliseconds
	/**
	 * When set, each loop over intervals or observers stops after its first item, and the
	 * constructor toggles AppFlags.enabled.
	 */
	public static boolean paused;
	/** Guard flag read by CompositeHandler; off by default. */
	public static boolean flag;
	
	// interval -> writers listening to it
	private final Map listenersByQuery;
	/**
	 * Runs the queued tasks and orders; startQueryThread starts it only when the features report
	 * completed order support.
	 */
	private final WorkQueueThread taskQueue;
	/**
	 * External listeners; handleOrder notifies them directly on the caller's thread, not on the
	 * queue.
	 */
	private Set observers;
	/**
	 * Stays false until the feature check first succeeds, so each startQueryThread call repeats
	 * the check until then.
	 */
	private boolean historySupported;
	/**
	 * Start of the interval most recently queried; OrderStatusQueryTask writes it and
	 * IntervalChangeTask compares against it.
	 */
	private String interval;
	/**
	 * Becomes true once a status request has been sent; after that, new intervals are served from
	 * the store alone, and ReRequestTask does nothing.
	 */
	private volatile boolean initialLoaded;
	private AppContext client;
	/**
	 * Holds pending OrderStatusQueryTask runs; startQueries resets it.
	 */
	private DelayedExecutor scheduler;
	private final Runnable queryRunner;
	/**
	 * Wraps queryRunner; onConnected opens it and onDisconnected closes it.
	 */
	private RequestGate processor;
	/**
	 * False until requestInitialLoad runs; while false, queryCompletedOrders only logs, and
	 * ReRequestTask queries again later.
	 */
	private boolean connected;
	
	/**
	 * The queue thread is not started here; it waits for onConnected, and items enqueued before
	 * that only wait in the queue.
	 */
	public CompletedOrdersManager(AppContext client) {
		listenersByQuery = new HashMap();
		taskQueue = new WorkQueueThread("OrderHistoryMgr", null, new QueueItemHandler(this));
		observers = new OrderSet();
		scheduler = DelayedExecutor.create("CompletedOrdersQuery", 1000);
		queryRunner = new ColumnOwner(this);
		processor = new RequestGate(queryRunner);
		this.client = client;
		getClient().getConnectionMonitor().addListener(new BulkQuery(this));
		if (paused) {
			AppFlags.enabled = !AppFlags.enabled;
		}
	}

	private AppContext getClient() {
		return client;
	}

	private OrderStore getOrderStore() {
		return getClient().getOrderManager().getCompletedOrders();
	}
	
	private void startQueryThread() {
		if (!historySupported) {
			historySupported = getClient().getFeatures().isCompletedOrdersSupported();
		}
		if (!historySupported) return;

		// Makes repeated onConnected calls harmless: a thread that is already running is not
		// started twice.
		if (taskQueue.isAlive()) return;

		taskQueue.start();
	}

	public void startQueries() {
		scheduler.reset();
		taskQueue.wakeUp();
	}

	public void onIntervalChanged() {
		// The new start is computed on the caller's thread, but it is compared with the current
		// interval on the queue by IntervalChangeTask.
		String newInterval = 
			resolveIntervalStart(new HistoricalInterval(AttributeRenderer.getDefault()));
		taskQueue.enqueue(new IntervalChangeTask(this, newInterval));
	}

	/**
	 * Attaches a completion time and event type to a completed order, plus a reason when a message
	 * text is found. For a cancelled order the checks run in this order: report code 'C' gives
	 * EXPIRED, error text overrides with CANCELLED_BY_SYSTEM, an error object does so only if the
	 * result is still CANCELLED_BY_USER, and report code '8' or reason code '3' or '4' also give
	 * CANCELLED_BY_SYSTEM. For example, a cancel with code 'C', no error text and no error object
	 * stays EXPIRED unless the reason code is '3' or '4'.
	 */
	private static void applyCompletionDetails(Order order) {
		Vector rpts = order.getReports();
		// Without a usable last report nothing is attached; this is logged only for orders that
		// were not replayed.
		if ((null == rpts) || rpts.isEmpty() || (null == rpts.lastElement())) {
			if (!order.isReplayed()) {
				StringUtils.logError("No report for order:" + order);
			}
			return;
		}
		NewswireOwnerBinding rpt = (NewswireOwnerBinding) rpts.lastElement();
		// Orders that are not completed get no attributes, even though they have a report.
		if (!order.isCompleted()) {
			return;
		}

		CompletedOrderTime t = new CompletedOrderTime();
		// Completion time can be pulled from order
		// or errror report
		ContractDetails wd = ContractDetails.parse(order.getCompletedTime());
		// The report time is the fallback; if both times fail to parse, the error is logged and
		// the time attribute is still added, holding null.
		if (null == wd) wd = ContractDetails.parse(rpt.getTime());
		if (null == wd) {
			StringUtils.logError(
					"Unable to identify completion time:"
					+"\norder:"+order
					+"\nrpt:"+rpt
					);
		}
		t.setValue(wd);

		CompletedOrderType c = new CompletedOrderType();
		CompletedOrderReason r = null;
		CompletedEventType e = CompletedEventType.UNKNOWN;

		if (FixOrderState.FILLED == order.getState()) {
			e = CompletedEventType.FILLED;
		} else if (FixOrderState.CANCELLED == order.getState()) {
			e = CompletedEventType.CANCELLED_BY_USER;
			if (rpt.getCode() == 'C') {
				e = CompletedEventType.EXPIRED;
			}
			String emsg = rpt.getErrorText();
			if (StringUtils.isNotEmpty(emsg)) {
				e = CompletedEventType.CANCELLED_BY_SYSTEM;
				r = new CompletedOrderReason();
				r.setValue(Messages.lookup(emsg).getText());
			} else if ((null != rpt.getError())
					&& (CompletedEventType.CANCELLED_BY_USER == e)) {
				e = CompletedEventType.CANCELLED_BY_SYSTEM;
				if (StringUtils.isNotEmpty(rpt.getError().getMessage())) {
					r = new CompletedOrderReason();
					r.setValue(Messages.lookup(rpt.getError().getMessage()).getText());
				}
			} else if (rpt.getCode() == '8') {
				e = CompletedEventType.CANCELLED_BY_SYSTEM;
			} else if ((order.getReasonCode() == '3') || (order.getReasonCode() == '4')) {
				e = CompletedEventType.CANCELLED_BY_SYSTEM;
			}
		} else {
			StringUtils.logError("Unexpected completed order:" + order.getState()
					+ " cumFill:" + order.getCumFill());
		}
		c.setValue((Object) e);
		order.getAttributes().add(t);
		order.getAttributes().add((Attribute) c);
		if (r != null) {
			order.getAttributes().add(r);
		}
	}

	/**
	 * While paused, the validity check is skipped and only the reason attribute is removed.
	 */
	public static void clearCompletionAttributes(Order order) {
		if (!paused) {
			if (Order.isInvalid(order)) return;

			order.getAttributes().remove(CompletedOrderTime.KEY);
			order.getAttributes().remove(CompletedOrderType.KEY);
		}
		order.getAttributes().remove(CompletedOrderReason.KEY);
	}
	
	/**
	 * The change is applied later on the queue, and it replaces the writer's whole interval set; a
	 * null writer is ignored.
	 */
	public void subscribe(HistoricalInterval[] intervals, 
			AttributeWriter writer) {
		if (null != writer)
			taskQueue.enqueue(new TickBase(this, intervals, writer));
	}

	public void subscribeAll(AttributeWriter writer) {
		// With an empty array, updateListenerSync2 removes the writer from every interval it
		// listens to and adds it to none.
		if (null != writer)
			subscribe(EMPTY, writer);
	}
	
	/**
	 * Must be executed on queue threads
	 * 
	 * intervals List of intervals
	 * 
	 * writer Listener to notify of updates
	 */
	private void updateListenerSync2( 
			HistoricalInterval[] intervals, 
			AttributeWriter writer) {
		if (!getClient().getFeatures().isCompletedOrdersSupported()) {
			StringUtils.logError("Unexpected call:updateListenerSync()");
			return;
		}
		// A null array counts as empty; the HashSet merges intervals that are equal under
		// HistoricalInterval.equals and hashCode.
		Set intervalSet = new HashSet(Arrays.asList(
			(null != intervals) ? intervals : EMPTY));

		// Determine elements for adding or removing
		List pendingRemoveIntervals = new ArrayList();
		List pendingListenerIntervals = new ArrayList();
		List pendingQueries = new ArrayList();
		List pendingRemoveQueries = new ArrayList();
		List replayIntervals = new ArrayList();

		// Identify intervals to reconcile
		Iterator groupIter = listenersByQuery.keySet().iterator();
		// First pass over the known intervals: a writer that listens to an interval it no longer
		// asked for is detached, and the interval is marked for dropping if it has no writers
		// left. A writer that asked for an interval it was not in is attached and queued for a
		// replay from the store.
		while (groupIter.hasNext()) {
			HistoricalInterval hi = (HistoricalInterval) groupIter.next();
			FundamentalsSubscriber lws = 
				(FundamentalsSubscriber) listenersByQuery.get(hi);
			if (lws.contains(writer)) {
				if (!intervalSet.contains(hi)) {
					lws.remove(writer);
					pendingRemoveQueries.add(hi);

					if (lws.isEmpty()) {
						pendingRemoveIntervals.add(hi);
					}
				}
			} else if (intervalSet.contains(hi)) {
				lws.add(writer);
				replayIntervals.add(hi);
				pendingQueries.add(hi);
			}
		}

		// Identify intervals to add listener
		groupIter = intervalSet.iterator();
		// Second pass: intervals no one listened to before get a new subscriber holding only this
		// writer; these are the intervals that may need a server query.
		while (groupIter.hasNext()) {
			HistoricalInterval hi = (HistoricalInterval) groupIter.next();
			if (!listenersByQuery.containsKey(hi)) {
				FundamentalsSubscriber lws = 
					new FundamentalsSubscriber(null);
				lws.add(writer);
				listenersByQuery.put(hi, lws);
				pendingListenerIntervals.add(hi);
			}
		}

		// Failures while clearing or replaying are only logged, so the map cleanup and the steps
		// below still run.
		try {
			HistorySink handler = writer.getSink();
			Iterator removed = pendingRemoveQueries.iterator();
			while (removed.hasNext()) {
				handler.removeInterval((HistoricalInterval) removed.next());
			}
			sendCompletedOrders(writer, replayIntervals);
		} catch (Exception ex) {
			StringUtils.logException(ex);
		}

		// Drop intervals nobody listens to any more
		groupIter = pendingRemoveIntervals.iterator();
		while (groupIter.hasNext()) {
			listenersByQuery.remove(groupIter.next());
		}

		sendCompletedOrders(writer, pendingListenerIntervals);
		HistorySink handler = writer.getSink();
		// The sink is set to loading only before the first request has been sent and only when new
		// intervals were added. For example, one new interval before the initial load gives true,
		// and any case after the initial load gives false.
		boolean loading = initialLoaded ? false : !pendingListenerIntervals.isEmpty();
		handler.setLoading(loading);
		if (initialLoaded)
			return;
		if (pendingListenerIntervals.size() > 1) { 
			StringUtils.log(
				"There is more than one interval for completed orders query: "
				+pendingListenerIntervals
				);
		}
		// Each new interval is queried, or only the first one when paused.
		for (HistoricalInterval hi : (List<HistoricalInterval>) pendingListenerIntervals) {
			queryCompletedOrders(hi);
			if (paused) break;
		}
	}

	private void queryCompletedOrders(HistoricalInterval query) {
		// Nothing is scheduled while disconnected; after requestInitialLoad, ReRequestTask queries
		// every known interval again.
		if (!connected) {
			StringUtils.log(
				"Query completed orders for:"
				+query
				+" is delegated to pending initialLoad()"
				);
			return;
		}

		StringUtils.log(
			"Schedule Query completed orders for:"+query);

		// The start is fixed when the query is scheduled, and OrderStatusQueryTask records this
		// value even if the reset time changes before it runs.
		String newInterval = resolveIntervalStart(query);

		OrderStatusRequest request = new OrderStatusRequest(newInterval, null);

		OrderStatusQueryTask initial = 
			new OrderStatusQueryTask(this, query, newInterval, request);

		scheduler.schedule(initial);
	}

	private String resolveIntervalStart(HistoricalInterval query) {
		String date = null;
		// A custom reset time is used only when it is enabled and not empty; otherwise the
		// interval starts at midnight.
		if (getClient().getConfig().getOrderConfig().isCustomResetTime()) {
			String tod = 
				getClient().getConfig().getSessionConfig().getResetTime();
			if (StringUtils.isNotEmpty(tod)) {
				date = computeIntervalStart(TimeOfDay.of(tod), query);
			}
		}
		if (null == date)
			date = computeIntervalStart(TimeOfDay.MIDNIGHT, query);
		return date;
	}

	/**
	 * Relies on format() producing text whose string order matches time order; a null time counts
	 * as before the start.
	 */
	public boolean isOnOrAfterStart(
		HistoricalInterval query,
		ContractDetails execTime) {
		if (null == execTime) return false;
		int ret = execTime.format().compareTo(resolveIntervalStart(query));
		return (ret >= 0);
	}

	/**
	 * Starts from the current day with its time cleared, then sets the hour and minute, and steps
	 * back one day at a time until the start is not in the future. For example, a reset time of
	 * 17:00 gives yesterday 17:00 at 09:30, and today 17:00 at 18:00.
	 */
	public static String computeIntervalStart(
		TimeOfDay tod,
		HistoricalInterval query) {
		int hour = tod.getHour();
		int min = tod.getMinute();

		ContractDetails wc1 = ContractDetails.getInstance();
		HistoryRequest.clearTime((Calendar) wc1);

		wc1.set(Calendar.HOUR_OF_DAY, hour);
		wc1.set(Calendar.MINUTE, min);
		// step back a day until the start is no longer in the future
		while (wc1.getTimeInMillis() > ContractDetails.currentTime()) {
			wc1 = wc1.addDays(-1);
		}
		return wc1.format();
	}

	/**
	 * Stop listening to updates for specified writer
	 */
	public void unsubscribe(AttributeWriter writer) {
		// The removal itself runs later, on the queue, in a ResolveTarget item.
		taskQueue.enqueue(new ResolveTarget(this, writer));
	}	
	
	/**
	 * Replays the completed orders of every interval the writer listens to
	 */
	private void replayCompletedOrders(AttributeWriter writer) {
		List list = new ArrayList();
		Iterator iter2 = listenersByQuery.keySet().iterator();
		while (iter2.hasNext()) {
			HistoricalInterval hi = 
				(HistoricalInterval) iter2.next();
			if (((FundamentalsSubscriber) listenersByQuery.get(hi)).contains(writer)) {
				list.add(hi);
			}
		}
		Iterator groupIter = list.iterator();
		while (groupIter.hasNext()) {
			HistoricalInterval hi2 = (HistoricalInterval) groupIter.next();
			writer.getSink().removeInterval(hi2);
		}
		sendCompletedOrders(writer, list);
	}
	
	private void sendCompletedOrders(AttributeWriter writer,
			List intervals) {
		// When logged out it returns before the try block, so endBatch is not called. Otherwise
		// endBatch always runs, even for an empty list or when replay throws.
		if (!isReady()) return;
		try {
			Iterator completedIter = intervals.iterator();
			while (completedIter.hasNext()) {
				HistoricalInterval hi = (HistoricalInterval) completedIter.next();
				getOrderStore().replay(hi, writer.getSink());
				if (paused) break;
			}
		} finally {
			writer.getSink().endBatch();
		}
	}
	
	private boolean isReady() {
		return getClient().isLoggedIn();
	}
	
	public void onDisconnected() {
		// Cleared at once on the caller's thread, so any query scheduled after this is deferred,
		// while the rest of the teardown waits in the queue.
		connected = false;
		processor.close();
		taskQueue.enqueue(new DisconnectTask(this));
	}	
	
	private void resetListeners() {
		// A writer can listen to several intervals; the set makes sure each sink is reset once.
		List lset = new ArrayList(listenersByQuery.values());
		Set wset = new HashSet();
		Iterator gI = lset.iterator();
		while (gI.hasNext()) {
			wset.addAll((FundamentalsSubscriber) gI.next());
		}
		Iterator wI = wset.iterator();
		while (wI.hasNext()) {
			AttributeWriter wl = (AttributeWriter) wI.next();
			wl.getSink().reset();
		}
	}  
	
	/**
	 * This does not set connected; only requestInitialLoad, reached through runInitialLoad, does
	 * that.
	 */
	public void onConnected() {
		startQueryThread();
		processor.open();
	}

	private void requestInitialLoad() {
		// Set before the re-request is queued, so the queued ReRequestTask can schedule real
		// queries.
		connected = true;
		taskQueue.enqueue(new ReRequestTask(this));
	}

	private void dispatchObject(Object o) {
		if (o instanceof EndEventListener) {
			((EndEventListener) o).run();
			return;
		}
		if (o instanceof Order) {
			storeOrder((Order) o);
			return;
		}
		StringUtils.logError(
			"Unexpected item:"
			+o
			);
	}
	
	/**
	 * Enqueue a completed order
	 */
	public void handleOrder(Order order) {
		// The steps run in this order: filter, remove from the working orders, skip if already
		// stored, attach the completion attributes, mark as processed, queue for storage, notify
		// observers. Observers therefore see the order before the queue has stored it.
		if (null == order)
			return;
		if (order.isExcluded())
			return;
		if (order.isHidden())
			return;

		// Runs before the duplicate check, so an order that is already stored is still removed
		// from the working orders.
		getClient().getOrderCenter().getWorkingOrders().remove(order);

		if (getOrderStore().contains(order))
			return;

		applyCompletionDetails(order);
		order.setProcessed(true);

		taskQueue.enqueue(order);

		/*
		 * Notify order listeners
		 */
		notifyObservers(order);
	}

	/**
	 * Handle a completed order report
	 */
	private void storeOrder(Order order) {
		// Orders that reach the queue while logged out are dropped, not kept for later.
		if (!isReady()) {
			return;
		}
		getOrderStore().add(order);
	}
	
	/**
	 * Looks up the stored completed order matching the given one
	 */
	public Order getStoredOrder(Order criteria) {
		// Matches on the key alone; the other fields of the criteria order are ignored.
		return getOrderStore().find(
			criteria.getKey());
	}

	public void addDuplicateOrder(Order order, Execution child) {
		// The clone goes through handleOrder, so it is filtered, checked against the store and
		// annotated like any other completed order.
		final Order dupOrder = new Order(order, CloningType.DUPLICATE);
		copyOrderState(order, dupOrder, child);
		handleOrder(dupOrder);
	}
	
	public void addOrder(
		PmKind        dupOrder,
		Execution     child, 
		ExecutionContext latestTick
		) {
		// Only completed orders are copied; other calls do nothing.
		if (!dupOrder.isCompleted())
			return;

		Order duplicate = new PmKind(dupOrder, dupOrder.getBasket(), CloningType.DUPLICATE);
		duplicate.setReference(dupOrder.getReference());

		copyOrderState(dupOrder, duplicate, child);

		// The clone is attached with no execution, only the latest tick.
		duplicate.attach((Execution) null, latestTick);

		handleOrder(duplicate);
	}

	/**
	 * The state is set to SUBMITTED before the execution is applied, so it starts from a working
	 * state. The clone then becomes FILLED when the original order is filled by this execution,
	 * unless applying it produced CANCELLED. A submit time of 0 after updateFrom is replaced by
	 * the original order's submit time.
	 */
	private static void copyOrderState(
		Order order,
		Order duplicate,
		Execution child) {
		duplicate.setDuplicate(true);
		duplicate.setDetails(child.getDetails());
		duplicate.setState(FixOrderState.SUBMITTED);
		duplicate.applyExecution(child);
		if (duplicate.getState() != FixOrderState.CANCELLED) {
			if (order.isFilledBy(child)) {
				duplicate.setState(FixOrderState.FILLED);
			}
		}
		duplicate.updateFrom(child);
		if (0L != duplicate.getSubmitTime())
			return;
		duplicate.setSubmitTime(order.getSubmitTime());
	}
	
	/**
	 * Register a external completed order listener
	 */
	public void addObserver(InverseFormat listener) {
		// Null listeners are ignored when adding and when removing.
		if (null != listener)
			observers.add(listener);
	}
	
	public void removeObserver(InverseFormat listener) {
		if (null != listener)
			observers.remove(listener);
	}

	/**
	 * Notifies listeners of a completed order
	 */
	private void notifyObservers(Order order) {
		for (InverseFormat o : (Set<InverseFormat>) observers) {
			o.orderCompleted(order);
			if (paused) break;
		}
	}

	/**
	 * Returns false when the order finished less than WINDOW_MS after its
	 * submit time or has no submit time; true otherwise, also when its
	 * reports or completion time are missing
	 */
	public static boolean isPendingCompletion(Order order) {
		Vector vector = order.getReports();
		if ((null == vector) || vector.isEmpty()) {
			return true;
		}
		NewswireOwnerBinding rptActive = (NewswireOwnerBinding) vector.lastElement();
		// A missing last report or an order that has not terminated also returns true.
		if ((rptActive == null) || !order.isTerminated()) {
			return true;
		}
		ContractDetails wd = ContractDetails.parse(order.getCompletedTime());
		if (null == wd)
			wd = ContractDetails.parse(rptActive.getTime());
		if (null == wd) {
			StringUtils.logError(
					"Unable to identify completion time:"
					+"\norder:"+order
					+"\nrpt:"+rptActive
					);
			return true;
		}
		long submitted = order.getSubmitTime();
		if (submitted <= 0L) {
			return false;
		}
		// Example: a submit at 100000 and a completion at 112000 differ by 12000, which is less
		// than 15000, so the result is false.
		return (wd.getTimeInMillis() - submitted) >= WINDOW_MS;
	}

/**
 * These package helpers only forward to private members, for the queue tasks; they add no checks
 * of their own.
 */
static void dispatchTo(CompletedOrdersManager completedOrdersManager, Object obj) {
completedOrdersManager.dispatchObject(obj);
}


static void runInitialLoad(CompletedOrdersManager manager) {
manager.requestInitialLoad();
}


static String getIntervalOf(CompletedOrdersManager completedOrdersManager) {
return completedOrdersManager.interval;
}

static OrderStore getOrderStoreOf(CompletedOrdersManager orders) {
return orders.getOrderStore();
}


static void resetListenersOf(CompletedOrdersManager manager) {
manager.resetListeners();
}


static Map getListenerMap(CompletedOrdersManager  ctx) {
return ctx.listenersByQuery;
}


static void queryOneOf(CompletedOrdersManager ctx, HistoricalInterval query) {
ctx.queryCompletedOrders(query);
}


static void updateListenersOf(CompletedOrdersManager ctx, HistoricalInterval[] query,
AttributeWriter writer) {
ctx.updateListenerSync2(query, writer);
}


/**
 * Returns the value it stored, the same string it was given.
 */
static String setInterval(CompletedOrdersManager  ctx, String start) {
return (ctx.interval = start);
}


static AppContext getClientOf(CompletedOrdersManager ctx) {
return ctx.getClient();
}

static boolean setInitialLoaded(CompletedOrdersManager  ctx, boolean val) {
return (ctx.initialLoaded = val);
}

static void replayTo(CompletedOrdersManager ctx, AttributeWriter writer) {
ctx.replayCompletedOrders(writer);
}

static boolean isInitialLoaded(CompletedOrdersManager ctx)
{
return ctx.initialLoaded;
}

}
