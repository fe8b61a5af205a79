/*
 * Holds the session's live orders in an order list and its finished ones in a store. It builds
 * orders from order creators and sends them, and their cancels, over the login's trading service.
 * Each send records the ClOrdID the order went under and locks the order until a report arrives.
 * The report callback bound at send time, onReport, maps the report's OrdStatus to a state and
 * updates fills and prices; a finished state moves the order to the completed store through
 * complete. Accumulate/distribute orders go out in slices, each with its own ClOrdID, tracked in
 * per-order maps of sent size, slice fills and working slices. The nested Router resends an order
 * by cancelling and transmitting it while holding the order's monitor, which onReport also takes,
 * so reports on the old send are dropped.
 */
package trader.order;

import java.util.List;
import java.util.Map;
import java.util.Observer;
import java.util.Set;
import java.util.Timer;
import java.util.TimerTask;
import java.util.concurrent.ConcurrentHashMap;

import jclient.Contract2;
import jclient.Instrument2;
import jclient.Order;
import jclient.OrderCreator;
import jclient.OrderList;
import jclient.OrderListener;
import jclient.TabContent;
import jclient.login.LoginManager;
import jfix.CancelRequest;
import jfix.FixMessage;
import jfix.FixOrderState;
import jfix.OrderRequest;
import jfix.OrderUtil;
import jfix.TradingService;
import jutils.StringUtils;
import trader.common.order.OrderStore;

/**
 * The session's order service: keeps the session's orders, creates them from order creators,
 * sends them (and their cancels) to the server over the login's trading connection, and moves
 * each order to the state the server reports, telling the order's observers and the
 * listeners of the order list.
 */
public class OrderManager {
    /**
     * One timer thread, shared by every manager, runs the delayed removals one after another.
     * Being a daemon, it does not keep the JVM alive.
     */
    private static final Timer REMOVAL_TIMER = new Timer("OrderRemoval", true);

    private final LoginManager loginManager;
    /**
     * Live orders; complete moves an order from here to completedOrders.
     */
    private final OrderList orders = new OrderList();
    private final OrderStore completedOrders = new OrderStore();
    /** The ClOrdID each transmitted order was sent under. */
    private final Map<Order, String> clOrdIds = new ConcurrentHashMap<Order, String>();
    /** The part of its active size each accumulate/distribute order has sent so far. */
    private final Map<Order, Integer> sentSizes = new ConcurrentHashMap<Order, Integer>();
    /** What each slice of an accumulate/distribute order has filled, by the slice's ClOrdID. */
    private final Map<Order, Map<String, Integer>> sliceFills = new ConcurrentHashMap<Order, Map<String, Integer>>();
    /** The slices of each accumulate/distribute order still working: each one's quantity, by its ClOrdID. */
    private final Map<Order, Map<String, Integer>> workingSlices = new ConcurrentHashMap<Order, Map<String, Integer>>();
    /** Orders sent and not yet answered by the server: they may not be edited. */
    private final Set<Order> locked = ConcurrentHashMap.newKeySet();
    /**
     * Volatile because onReport, run from the trading service's callbacks, writes it while other
     * callers read it.
     */
    private volatile long lastUpdateTime = Long.MAX_VALUE;
    private final Router router = new Router();
    /** The id the session gives the next order that joins it without one. */
    private final java.util.concurrent.atomic.AtomicInteger nextOrderId = new java.util.concurrent.atomic.AtomicInteger();

    public OrderManager(LoginManager loginManager) {
        this.loginManager = loginManager;
    }

    private final CompositeDispatcher compositeDispatcher = new CompositeDispatcher();

    public CompositeDispatcher getCompositeDispatcher() {
        return compositeDispatcher;
    }

    public void addListener(OrderListener listener) {
        orders.addListener(listener);
    }

    public void removeListener(OrderListener listener) {
        orders.removeListener(listener);
    }

    /** The listener is told of each change of the order. */
    public void addListener(Order order, Observer listener) {
        order.addObserver(listener);
    }

    /** The session's live orders, oldest first. */
    public List<Order> getOrders() {
        return orders.getAll();
    }

    /** The orders the order pages show: the working orders. */
    public OrderList getPages() {
        return orders;
    }

    /** The orders still working, which a completed order leaves. */
    public OrderList getWorkingOrders() {
        return orders;
    }

    public OrderStore getCompletedOrders() {
        return completedOrders;
    }

    /** When the server last reported on an order; Long.MAX_VALUE before any report. */
    public long getLastUpdateTime() {
        return lastUpdateTime;
    }

    public boolean isLocked(Order order) {
        return locked.contains(order);
    }

    /** The order, coming from the window, joins the session's orders. */
    public void attach(Order order, WindowType origin) {
        order.setOrigin(origin);
        add(order);
    }

    /** The order joins the session's orders, which are keyed by order id: one without an id gets the next, and its number and account. */
    private void add(Order order) {
        // Ids start at 1, since the counter starts at 0 and is incremented before use; that leaves
        // 0 free to mean no id.
        if (order.getOrderId() == 0) {
            order.setOrderId(nextOrderId.incrementAndGet());
        }
        // the number the user knows the order by (the cancel dialog lists it): its id in the session
        if (order.getOrderNumber() == null) {
            order.setOrderNumber(String.valueOf(order.getOrderId()));
        }
        // an order built without the creator step (a window's own) is for the session's account from the start,
        // as the session's order listeners (the short-sale slots) read its account
        order.setAccountSpec(accountOrDefault(order.getAccount()));
        orders.add(order);
    }

    public void attachAll(Order[] list, WindowType origin) {
        for (Order order : list) {
            attach(order, origin);
        }
    }

    public void attachSelected(Order[] list, WindowType origin, boolean allowUserModified, boolean onlyEditableFields) {
        for (Order order : list) {
            // Orders the user changed are attached only when allowUserModified is set.
            if (allowUserModified || !order.isModified()) {
                attach(order, origin);
            }
        }
    }

    /** The order is taken over by the session from the window that built it. */
    public void handOff(Order order) {
        add(order);
    }

    /** The order no longer belongs to the session. */
    public void unregister(int orderId) {
        // Looks the order up by its id as a string; an unknown id is ignored.
        Order order = orders.findOrder(String.valueOf(orderId));
        if (order != null) {
            orders.remove(order);
        }
    }

    public void perform(Order order, OrderAction action) {
        // Only SAVE has an effect; any other action leaves the order untouched.
        if (action == OrderAction.SAVE) {
            add(order);
        }
    }

    /**
     * Builds the creator's order for the instrument and adds it to the session's orders; it is
     * sent when the creator says so.
     */
    public Order createOrder(Instrument2 instrument, OrderCreator creator) {
        // build already adds the order to the session, so an untransmitted order still shows in
        // the list.
        Order order = build(instrument, creator);
        if (creator.isTransmit()) {
            transmit(order);
        }
        return order;
    }

    private Order build(Instrument2 instrument, OrderCreator creator) {
        // Only a Contract2 instrument gives the order a contract; with any other instrument the
        // contract is null, and the instrument is set next.
        Order order = new Order(instrument instanceof Contract2 ? (Contract2) instrument : null, creator.getOrigin());
        order.setInstrument(instrument);
        fill(order, creator);
        // the attributes the ticket set go out with the order
        if (creator.getAttributes() != null) {
            order.setAttributes(creator.getAttributes().copy());
        }
        // the limit goes out with the order (transmit sends getLimitPrice, an unset Double.MAX_VALUE as none)
        if (creator.getPrice() != Double.MAX_VALUE) {
            order.setPrice(creator.getPrice());
        }
        // routed where the ticket says, else to the contract's exchange (the exchange it is sent with)
        order.setExchange(creator.getExchange() != null || instrument == null ? creator.getExchange() : instrument.getExchange());
        order.setAccountSpec(accountOrDefault(creator.getAccount()));
        // Starts in NEW; transmit moves it to SENT and the reports move it on from there.
        order.setState(FixOrderState.NEW);
        add(order);
        return order;
    }

    /** The creator's side, quantity, type and limit go on the order. */
    private static void fill(Order order, OrderCreator creator) {
        order.setSide(creator.getSide());
        // The quantity is cast to int, dropping any fraction: 100.7 becomes 100. Quantity and
        // total start equal.
        order.setQuantity((int) creator.getQuantity());
        order.setTotalQuantity((int) creator.getQuantity());
        order.setOrderType(creator.getOrderType());
        order.setLimitPrice(creator.getLimitPrice());
    }

    /** The account given, else (none, or an empty one) the session's default account (the account orders go to when none is chosen). */
    private static jalrotor.def.AccountSpec accountOrDefault(jalrotor.def.AccountSpec account) {
        // Without an AppContext there is no default, so the given account is returned as it is,
        // possibly null.
        String defaultAccount = jclient.AppContext.hasInstance() ? jclient.AppContext.getInstance().getDefaultAccount() : null;
        // For example, an account with an empty id and a default of X gives a new spec for X,
        // while an account with a non-empty id is kept even when a default exists.
        if ((account == null || StringUtils.isEmpty(account.getId())) && defaultAccount != null) {
            account = new jalrotor.def.AccountSpec(defaultAccount);
        }
        return account;
    }

    public Order createOrder(Instrument2 instrument, OrderCreator creator, OrderCreationCallback callback) {
        Order order = createOrder(instrument, creator);
        callback.onOrderCreated(order, OrderCreationResult.CREATED);
        return order;
    }

    /** The panel shows the new order and hears of each of its updates. */
    public Order createOrder(Instrument2 instrument, OrderCreator creator, OrderPanelContract panel) {
        Order order = createOrder(instrument, creator);
        // The observer keeps the panel, so the panel hears every later update; the call below
        // shows the current state at once.
        order.addObserver((o, arg) -> panel.onOrderUpdated(order, new OrderUpdateInfo(order.getState())));
        panel.onOrderUpdated(order, new OrderUpdateInfo(order.getState()));
        return order;
    }

    /** The order, built by the window, joins the session's orders and is sent. */
    public boolean placeOrder(Order order, WindowType origin) {
        attach(order, origin);
        // attach gives the order its id before transmit, which logs by that id.
        return transmit(order);
    }

    /** Creates the order and sends it. */
    public Order placeOrder(Contract2 contract, OrderCreator creator) {
        Order order = build(contract, creator);
        transmit(order);
        return order;
    }

    public Order placeRelatedOrder(Contract2 contract, OrderCreator creator, Order parent) {
        Order order = build(contract, creator);
        // The parent is set before sending, so the order goes out already linked.
        order.setParent(parent);
        transmit(order);
        return order;
    }

    /**
     * Creates the order from the key's creator; it is sent when the creator says so. A creator
     * that may modify the session's order it starts from (the original of the ticket's entry)
     * changes that order at the server instead.
     */
    public Order submit(Instrument2 instrument, OrderCreator creator, TabContent tab, TransmitMode mode) {
        Order original = creator.getSourceOrder() == null ? null : creator.getSourceOrder().getOriginal();
        // A modify needs an original that was transmitted, shown by its ClOrdID still being held
        // (complete drops it). Otherwise a new order is created.
        if (creator.isAllowModify() && original != null && clOrdIds.containsKey(original)) {
            fill(original, creator);
            // Cancels the original at the server and sends it again with the new fields, keeping
            // the same order object.
            router.reroute(original);
            return original;
        }
        Order order = createOrder(instrument, creator);
        mode.onOrderCreated(order);
        return order;
    }

    /** Builds the order and hands it to the callback, which fills it in and submits it; then sends it. */
    public Order submitExercise(Instrument2 instrument, OrderCreator creator, OrderCallback callback) {
        Order order = build(instrument, creator);
        // The callback may change the order, and it is sent only if it is still active afterwards.
        callback.submit(order, new SubmitContext(creator.getOrigin()));
        if (order.isActive()) {
            transmit(order);
        }
        return order;
    }

    public Router getRouter() {
        return router;
    }

    public void prepareTransmit(Order order) {
        order.setCanTransmit(true);
    }

    /**
     * Sends the order to the server as a new order; the server's execution reports move it on.
     * @return false when no trading connection is up or the write failed
     */
    public boolean transmit(Order order) {
        // Null when not logged in; the order is then left as it was, neither locked nor sent.
        TradingService service = loginManager.getTradingService();
        if (service == null) {
            StringUtils.log("OrderManager: not logged in, order " + order.getOrderId() + " not sent");
            return false;
        }
        // an order built without the creator step (a ticket's, a window's own) goes out for the session's account too
        order.setAccountSpec(accountOrDefault(order.getAccount()));
        int quantity = order.getQuantity();
        // an accumulate/distribute order goes out in slices: each send puts out the part of its active size not yet sent
        boolean sliced = order.getAttributes().getAccDistFields() != null;
        if (sliced) {
            // For example, an active size of 1000 with 400 already sent sends 600 now.
            quantity = order.getActiveSize() - sentSizes.getOrDefault(order, 0);
            // Nothing left to send counts as success, so a resend after a full send does nothing.
            if (quantity <= 0) {
                return true;
            }
        }
        // The request carries the side in the quantity's sign: buys are positive and sells
        // negative, so a sell of 600 goes out as -600.
        quantity = OrderUtil.isBuy(order.getSide()) ? quantity : -quantity;
        OrderRequest request = new OrderRequest(order.getContract(), order.getLimitPrice(), quantity);
        request.setAccount(order.getAccount() == null ? null : order.getAccount().getAccount());
        request.setOrder(order);
        // The ClOrdID the order went under before is kept so a failed send can restore it.
        // onReport drops reports for any other ClOrdID.
        String previousClOrdId = clOrdIds.put(order, request.getClOrdId());
        // Locked until the first report arrives; onReport unlocks it, and a failed send below
        // unlocks it too.
        locked.add(order);
        // An order sent without joining the session first, such as one sent through the router, is
        // added here.
        if (!orders.getAll().contains(order)) {
            add(order);
        }
        String clOrdId = request.getClOrdId();
        if (sliced) { // working from its send on, so a report that arrives at once finds it
            workingSlices.computeIfAbsent(order, o -> new ConcurrentHashMap<String, Integer>()).put(clOrdId, Math.abs(quantity));
        }
        // Marked sent before submitting, so a reply that arrives at once is not overwritten.
        FixOrderState before = order.getState();
        order.setSubmitTime(System.currentTimeMillis());
        order.setState(FixOrderState.SENT);
        // The callback is bound to this send's ClOrdID, so each report tells onReport which send
        // it answers.
        if (!service.submit(request, clOrdId, message -> onReport(order, clOrdId, message))) {
            // A failed write undoes this send's bookkeeping: the lock, ClOrdID, slice entry and
            // state go back to what they were. sentSizes has not yet been raised at this point.
            locked.remove(order);
            if (previousClOrdId == null) {
                clOrdIds.remove(order);
            } else {
                clOrdIds.put(order, previousClOrdId);
            }
            workingSlices.getOrDefault(order, new ConcurrentHashMap<String, Integer>()).remove(clOrdId);
            order.setState(before);
            return false;
        }
        if (sliced) {
            // Only a successful send counts toward the sent size, so the next send puts out only
            // the rest.
            sentSizes.merge(order, Math.abs(quantity), Integer::sum);
        }
        order.fireUpdate();
        return true;
    }

    public void transmitAll(Order[] list) {
        for (Order order : list) {
            transmit(order);
        }
    }

    /** Turns the flag's attribute on for the order and tells the order's listeners. */
    public void applyFlag(Order order, trader.order.condition.TickFlags flag) {
        order.setAttribute(flag.getAttribute(), true);
        // Marked modified, so attachSelected without allowUserModified will skip it.
        order.setModified(true);
        order.fireUpdate();
    }

    /**
     * Cancels the order: at the server when it was sent, else here at once. An
     * accumulate/distribute order has each of its working slices cancelled.
     */
    public void cancel(Order order, WindowType origin) {
        // Null when the order was never sent or has completed.
        String clOrdId = clOrdIds.get(order);
        TradingService service = loginManager.getTradingService();
        // what is working at the server, by ClOrdID: the order, or each slice an accumulate/distribute order has working
        Map<String, Integer> slices = order.getAttributes().getAccDistFields() != null ? workingSlices.getOrDefault(order, Map.of())
                : clOrdId == null ? Map.of() : Map.of(clOrdId, order.getQuantity());
        // Nothing is working at the server, because the order never left, so it is cancelled and
        // dropped here without a request.
        if (slices.isEmpty()) {
            order.setState(FixOrderState.CANCELLED);
            order.fireUpdate();
            orders.remove(order);
            return;
        }
        // When not logged in, the order keeps its state and stays working.
        if (service == null) {
            StringUtils.log("OrderManager: not logged in, order " + order.getOrderId() + " not cancelled");
            return;
        }
        // Marked pending before submitting, so a reply that arrives at once is not overwritten.
        FixOrderState before = order.getState();
        order.setState(FixOrderState.PENDING_CANCEL);
        boolean sent = false;
        // One cancel goes out per working slice, each for that slice's ClOrdID and quantity.
        for (Map.Entry<String, Integer> slice : slices.entrySet()) {
            CancelRequest request = new CancelRequest(slice.getKey(), order.getContract(), order.getSide(), slice.getValue());
            // The report is tied to the cancelled ClOrdID, not the cancel's own id, so for a plain
            // order it passes onReport's check against the stored ClOrdID. sent is true as soon as
            // any one write succeeds.
            sent |= service.submit(request, request.getClOrdId(), message -> onReport(order, slice.getKey(), message));
        }
        if (sent) {
            order.fireUpdate();
        } else {
            // No cancel was written, so the order goes back to its former state.
            order.setState(before);
        }
    }

    public void cancelOrder(Order order, WindowType origin) {
        cancel(order, origin);
    }

    /** Removes the order from the session's orders after the delay, in milliseconds. */
    public void scheduleRemoval(Order order, Object reason, int orderId, double delay, boolean force) {
        // The delay is truncated to whole milliseconds, and a negative delay becomes 0: 250.9 runs
        // after 250 ms and -5.0 runs at once. The task runs complete on the timer's thread.
        REMOVAL_TIMER.schedule(new TimerTask() {
            @Override
            public void run() {
                complete(order);
            }
        }, Math.max(0L, (long) delay));
    }

    /**
     * Moves the order to the state of the server's report (OrdStatus, tag 39), live orders being
     * active; reports on an
     * order id the order was sent under before it was sent anew are passed over. An
     * accumulate/distribute order hears of each of its slices: its filled quantity is the sum of
     * theirs, it is filled when its whole quantity is, and cancelled when no slice is left working.
     * A fill gives the order its last fill price and its average price (the market price), and the
     * session a trade at the report's time (TransactTime, tag 60).
     */
    private void onReport(Order order, String clOrdId, FixMessage message) {
        // Set on every report, even one passed over below.
        lastUpdateTime = System.currentTimeMillis();
        boolean sliced = order.getAttributes().getAccDistFields() != null;
        // Reroute holds this monitor while it cancels and resends, so a report for the old ClOrdID
        // waits until the new one is stored and is then dropped here.
        synchronized (order) { // after a reroute in progress, which sends the order anew
            // Each slice has its own ClOrdID while clOrdIds holds only the latest, so sliced
            // orders skip this check.
            if (!sliced && !clOrdId.equals(clOrdIds.get(order))) {
                return;
            }
        }
        // Any report that passes the check unlocks the order, even one whose status is unknown.
        locked.remove(order);
        // Only the first character of OrdStatus is read; an unknown or missing status drops the
        // report.
        FixOrderState state = stateOf(message.getField(39));
        if (state == null) {
            return;
        }
        // A finished slice leaves the working set. Unless it filled, the order keeps its current
        // state while other slices still work: one of two slices cancelled leaves the order as it
        // was. When the last slice ends, the slice's state stands.
        if (sliced && state.isFinished()) {
            Map<String, Integer> working = workingSlices.getOrDefault(order, new ConcurrentHashMap<String, Integer>());
            working.remove(clOrdId);
            if (state != FixOrderState.FILLED && !working.isEmpty()) {
                state = order.getState(); // a slice ended, another still works
            }
        }
        // CumQty (tag 14) is the quantity filled so far under this ClOrdID. Without it, filled
        // stays 0 and the fill handling below is skipped.
        int filled = message.hasField(14) ? message.getInt(14) : 0;
        if (sliced && message.hasField(14)) {
            Map<String, Integer> fills = sliceFills.computeIfAbsent(order, o -> new ConcurrentHashMap<String, Integer>());
            fills.put(clOrdId, filled);
            // Each slice's latest CumQty replaces its earlier one, and the order's filled quantity
            // is their sum: slices at 300 and 200 give 500.
            filled = fills.values().stream().mapToInt(Integer::intValue).sum();
            // For example, a slice reports filled with 500 of a total of 1000 done, so the order
            // stays WORKING.
            if (state == FixOrderState.FILLED && filled < order.getTotalQuantity()) {
                state = FixOrderState.WORKING; // a slice filled, the order not yet
            }
        }
        order.setState(state);
        order.setActive(state.isActive());
        // a fill's report carries the quantity filled so far (14) and the fill's price (31)
        if (message.hasField(14)) {
            int before = order.getFilledQuantity();
            if (filled > before) {
                // Volume-weighted average: 100 filled at an average of 10.0, then a report of 150
                // filled at 11.0, gives (10.0*100 + 11.0*50)/150 = 10.33. A report that does not
                // raise the filled quantity leaves the average unchanged.
                order.setMarketPrice((order.getMarketPrice() * before + message.getDouble(31) * (filled - before)) / filled);
            }
            order.setFilledQuantity(filled);
            // Only a report with a positive last quantity is an execution; a report with a CumQty
            // alone just updates the filled count.
            if (message.hasField(32) && message.getDouble(32) > 0) {
                order.setLastFillPrice(message.getDouble(31));
                // the fill is an execution of the session (exec id 17, quantity 32): the trades window shows it,
                // and the session's trade feed hands it to its listeners (an algo matches it to its order)
                Contract2 c = order.getContract();
                jalrotor.def.AccountSpec account = order.getAccount();
                talrenex.Trade trade = new talrenex.Trade(message.getField(17), c.getConid(), c.getSymbol(), c.getCurrency(), c.getExchange(),
                        account == null ? null : account.getAccount(), order.getSide(), message.getDouble(32),
                        message.getDouble(31), 0, null, order.getOrderId(), null, false,
                        jutils.ContractDetails.parseFix(message.getField(60)), null);
                trade.refresh();
                // Without an AppContext the trade is built but not handed on.
                if (jclient.AppContext.hasInstance()) {
                    jclient.AppContext.getInstance().getTradeFeed().onExecution(trade);
                }
            }
        }
        order.fireUpdate();
        // A finished state moves the order to the completed store; otherwise the order is added to
        // the list again.
        if (state.isFinished()) {
            complete(order);
        } else {
            orders.add(order); // tells the list's listeners of the change
        }
    }

    /**
     * Drops the order's ClOrdID and slice maps, so later reports on a plain order fail the ClOrdID
     * check. It moves the order from the live list to the completed store, and it also runs from
     * scheduleRemoval's timer.
     */
    private void complete(Order order) {
        order.setCompleted(true);
        clOrdIds.remove(order);
        sliceFills.remove(order);
        workingSlices.remove(order);
        completedOrders.add(order);
        orders.remove(order);
    }

    /**
     * Maps the first character of a FIX OrdStatus to a state, with 'A' and 'E' both giving
     * PENDING. Null, empty or any other code gives null, and onReport then drops the report.
     */
    private static FixOrderState stateOf(String ordStatus) {
        if (ordStatus == null || ordStatus.isEmpty()) {
            return null;
        }
        switch (ordStatus.charAt(0)) {
            case '0': return FixOrderState.SUBMITTED;
            case '1': return FixOrderState.WORKING;
            case '2': return FixOrderState.FILLED;
            case '3': return FixOrderState.DONE;
            case '4': return FixOrderState.CANCELLED;
            case '5': return FixOrderState.REPLACED;
            case '6': return FixOrderState.PENDING_CANCEL;
            case '8': return FixOrderState.V;
            case 'A': return FixOrderState.PENDING;
            case 'E': return FixOrderState.PENDING;
            default: return null;
        }
    }

    /** Routes the session's orders: sends them, holds them back, and sends them again. */
    public final class Router {
        /**
         * The orders held back; release sends only the ones in here.
         */
        private final Set<Order> held = ConcurrentHashMap.newKeySet();

        public void route(Order order) {
            transmit(order);
        }

        /** Cancels the order at the server and sends it anew. */
        public void reroute(Order order) {
            synchronized (order) { // the cancel's report, come before the order is sent anew, is passed over
                cancel(order, order.getWindowType());
                // replace changes only an order that already has a sent size, that is, a sliced
                // one. It resets the sent part to what has filled, so an active size of 1000 with
                // 300 filled sends 700 again.
                sentSizes.replace(order, order.getFilledQuantity()); // the cancelled slices' unfilled size goes out anew
                // transmit sets SENT over the PENDING_CANCEL that the cancel left.
                transmit(order);
            }
        }

        /** Keeps the order from being sent until it is released. */
        public void hold(Order order) {
            held.add(order);
            order.setCanTransmit(false);
        }

        public void release(Order order) {
            // Only a held order is released and sent; releasing an order that is not held does
            // nothing.
            if (held.remove(order)) {
                order.setCanTransmit(true);
                transmit(order);
            }
        }
    }

    /** Creates the order and sends it; the callback hears of the new order. */
    public Order place(Instrument2 instrument, OrderCreator creator, OrderCreationCallback callback) {
        // The order is sent before the callback hears of it, whether or not the send succeeded.
        Order order = build(instrument, creator);
        transmit(order);
        callback.onOrderCreated(order, OrderCreationResult.CREATED);
        return order;
    }

    private final trader.order.entry.BaseNewswireTable quoteTable = new trader.order.entry.BaseNewswireTable();
    private final RowWriter rowWriter = new RowWriter();

    /** Writes the order rows of the instruments into their order tables. */
    public RowWriter getRowWriter() {
        return rowWriter;
    }

    /** The live quotes of RFQs. */
    public trader.order.entry.BaseNewswireTable getQuoteTable() {
        return quoteTable;
    }
}
