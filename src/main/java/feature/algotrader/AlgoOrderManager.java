/*
 * Runs one algorithmic order. Once a second, and after a start or an apply, it decides whether the
 * order should be active, how large its active size is and what its limit price is, then saves or
 * transmits the order. Callbacks arriving on other threads (observer updates, fills, trades, price
 * readiness, timer ticks, apply and stop requests) are posted as tasks to one WorkerThread, and
 * the private work methods call checkThread to confirm they run there. On restart,
 * onAllEcsReceived leads to onHaveTicket, either directly or after waiting for a ticket;
 * onHaveTicket requests a mark price, and checkPosition confirms the reactivation and calls start.
 * startExecution subscribes to the feeds and price managers, and evaluateSchedule then passes each
 * tick through time, hours, condition and price gates before it grows the active size by one
 * child. An attached PortfolioKind listener is told of each status change, message and update.
 */
package feature.algotrader;

import jalrotor.def.AccountSpec;

import norrivio.attribs.ActiveSize;

import java.util.Calendar;
import java.util.Observable;
import java.util.Observer;
import java.util.Random;
import java.util.TimeZone;
import java.util.Timer;
import java.util.TimerTask;

import javax.swing.SwingUtilities;

import jclient.AppContext;
import jclient.AuctionData;
import jclient.ChangeListener2;
import jclient.Contract2;
import jclient.Order;
import jclient.OrderListener;
import jclient.PriceType;
import jclient.ShortSaleSlot;
import jclient.SubscriptionMode;
import jclient.TickListener;
import jclient.TradeEvent;

import talrenex.ExecutionListener;
import talrenex.Trade;

import jfix.ArConidExchangePair;
import jfix.ConidExchangePair;
import jfix.FixOrderState;
import jfix.OrderUtil;

import pelbetec.ClickForMoreInfoAction;
import pelbetec.selection.GroupSelection;
import pelbetec.selection.SelectionItem;
import pelbetec.selection.SelectionKind;
import pelbetec.selection.SelectionMatcher;

import ji18n.Language;

import syvivio.OrderType;

import belvalio.WindowGroup;

import veldaren.ShortSaleDialog;

import jutils.ContractDetails;
import jutils.StringUtils;
import jutils.SyncFlag;
import jutils.async.NamedTimer;
import jutils.thread.WorkerThread;

import feature.algotrader.summary.SummaryFrame;
import feature.lh.ScheduleListener;
import feature.lh.TradingSchedule;
import feature.messages.ConfirmationMessages;

import torlerel.TorleRelRegistry;

import jmarketrules.MarketRuleContext;

import optionmodel.order.RerouteAdvisor;

import trader.common.HelpTopic;
import trader.common.tag.ActionTags;
import trader.order.WindowType;
import trader.tab.TabManager;
import trader.tab.TabPosition;

import obtator.jutils.Timeouts;

/**
 * One instance receives fills (onExecution), observable updates (update), order registry events,
 * trade events (onTrade) and price readiness. Most of these handlers only post a task to the
 * executor. onOrderRemoved and onAllOrdersRemoved call destroy directly.
 */
public class AlgoOrderManager implements ExecutionListener, Observer,
		OrderListener, ChangeListener2, TickListener, AlgoOwner {

	/**
	 * The algo's order. With Order.NULL the constructor skips all setup. onOrderChanged may
	 * replace it with the instance carried by an update.
	 */
	private Order order;
	/**
	 * The order's AccDistFields, which hold status, times, sizes and rules. An update carrying a
	 * different instance replaces it. When the order's copy is null, this one is written back to
	 * the order.
	 */
	private AccDistFields fields;
	/**
	 * Evaluates the algo's conditions. A non-null wait message from it makes a tick deactivate to
	 * WAITING_CONDITION, or cancel the order when cancel-on-condition is set. It is null for a
	 * null order.
	 */
	private AlgoConditionManager priceManager;
	/**
	 * UI side that is told of status, messages and updates; null while nothing is attached, and
	 * each notify method checks for that. When it is set, start() goes through StartRequestTask on
	 * the event queue instead of starting at once.
	 */
	private PortfolioKind listener;
	/**
	 * Source of the control price for the limit. ensurePriceSubscription creates it only when the
	 * order type supports price rules and at least one rule is set. stopPriceManagers disposes of
	 * it and sets it back to null.
	 */
	private PriceSubscription priceSubscription;

	/**
	 * Time the last large-size order was placed, or Long.MAX_VALUE before the first one, which
	 * placeLargeOrder treats as no throttle. Ticks in TAKING_LARGE_SIZE measure the 3000 ms
	 * timeout from it.
	 */
	private long lastLargeOrderTime = Long.MAX_VALUE;
	/**
	 * Running total of the slot quantities accepted in handleShortSale. Once it reaches the daily
	 * lot cap, no further dialog is shown.
	 */
	private int shortSaleCount;
	/**
	 * Last fill price adopted while nothing was working, or Double.MAX_VALUE until then.
	 * getBaseValue returns it for MY_LAST_TRADE lines.
	 */
	private double lastTradePrice = Double.MAX_VALUE;

	/**
	 * Single thread that runs posted tasks in the order they were posted. The constructor starts
	 * it and destroy interrupts it.
	 */
	private WorkerThread executor = new WorkerThread("AlgoTrader", StringUtils.getExceptionHandler());
	/**
	 * Timer created with its flag set to true. The constructor schedules timerTask on it every
	 * second, schedule() adds one-shot tasks, and destroy cancels it.
	 */
	private Timer timer = new NamedTimer("AlgoTimer", true);
	/**
	 * Tick counter that makes every 600th tick log a heartbeat, about every ten minutes at one
	 * tick per second. It starts at 1, so the first tick does not log.
	 */
	private int timerCount = 1;
	private String logPrefix;
	/**
	 * Set by destroy. After that, attachListener only stores the listener and neither touches the
	 * fields nor transmits.
	 */
	private boolean destroyed;
	/**
	 * Set just before this manager saves or transmits the order. onOrderTransmition consumes it
	 * and returns true, so the manager's own send is not handled as a user transmit.
	 */
	private boolean orderTransmitted;
	/**
	 * Order status time recorded by transmitIfNeeded. While the algo is running, onOrderChanged
	 * treats a non-INACTIVE status time different from this one as the order_rejected case.
	 */
	private long lastTransmitTime;

	/**
	 * Extra text shown after the status. setStatus does nothing when both the status and this text
	 * are unchanged.
	 */
	private String statusText = ActionTags.NOT_STARTED.toString();
	/**
	 * When set, transmitIfNeeded uses transmitNow instead of the ordinary transmit.
	 */
	private boolean sendImmediately;
	/**
	 * Scheduled by the constructor with no delay and a one-second period.
	 */
	private TimerTask timerTask = new TimerTickTask(this);
	/**
	 * Runnable that postTimerEvent posts on every tick; it is reused, so a tick does not create a
	 * new task.
	 */
	private Runnable timerRunnable = new TimerEventTask(this);

	// status the algo had when this manager was created
	private AlgoStatus status = AlgoStatus.INACTIVE;

	/**
	 * Guard at the top of the executor-only methods. It reports an error but does not stop the
	 * call, so the work still runs on the wrong thread.
	 */
	private void checkThread() {
		if (Thread.currentThread() != executor)
			StringUtils.reportError("wrong thread");
	}

	public Order getOrder() {
		return order;
	}

	Order getRootOrder() {
		return order.getRoot();
	}

	AccDistFields getFields() {
		return fields;
	}

	double getLastTradePrice() {
		return lastTradePrice;
	}

	public PriceSubscription getPriceSubscription() {
		return priceSubscription;
	}

	public void setSendImmediately(boolean sendImmediately) {
		this.sendImmediately = sendImmediately;
	}

	AlgoStatus getStatus() {
		return fields.getStatus();
	}

	long getTargetTime() {
		return fields.getNextOrderTime();
	}

	/**
	 * Long.MAX_VALUE marks no ticket. An algo with a ticket waits for it before restarting, and
	 * each size increase is limited to the root order's unit size.
	 */
	public boolean isTimerDue() {
		return fields.getTicketId() != Long.MAX_VALUE;
	}

	long getStartTime() {
		return fields.getStartTime();
	}

	long getEndTime() {
		return fields.getEndTime();
	}

	public void setStartTime(long startTime) {
		fields.setStartTime(startTime);
	}

	public void setEndTime(long endTime) {
		fields.setEndTime(endTime);
	}

	public Contract2 getMarketContext() {
		return order.getContract();
	}

	int getOrderQuantity() {
		return order.getTotalQuantity();
	}

	boolean isAccountFlagged() {
		return order.getAttributes().isAccountFlagged();
	}

	long getPositionLimit() {
		return order.getAttributes().getPositionLimit();
	}

	int getFilledQuantity() {
		return order.getFilledQuantity();
	}

	char getSideCode() {
		return order.getSide();
	}

	/**
	 * Side '1' reads as bought; every other side code reads as sold.
	 */
	private static String getSideDescription(char side) {
		return side == '1' ? Language.get("bought") : Language.get("sold");
	}

	long getOrderId() {
		return order.getOrderId();
	}

	int getActiveSize() {
		return order.getActiveSize();
	}

	double getMarketPrice() {
		return order.getMarketPrice();
	}

	boolean hasOrder() {
		return order != Order.NULL;
	}

	boolean isPaperTrading() {
		return getSession().isPaperTrading();
	}

	/**
	 * A positive total is required, so an order with no quantity never counts as complete. For
	 * example, a total of 1000 with 1000 filled is complete.
	 */
	boolean isAlgoComplete() {
		return getOrderQuantity() > 0 && getFilledQuantity() >= getOrderQuantity();
	}

	/**
	 * True when the algo is complete or the order is done. stopWithMessage restores the regular
	 * order after a large-size take only when this is false.
	 */
	boolean isReadyToRun() {

		if (isAlgoComplete())
			return true;

		if (!order.isDone())
			return false;

		return true;
	}

	/**
	 * The quote the algo's prices are moved off: the market price of its contract, from its market
	 * data: the last price when there is one, else the bid/ask midpoint.
	 */
	public jclient.Quote getQuote() {
		jclient.Quote quote = new jclient.Quote();
		Contract2 contract = getContract();
		AuctionData data = contract == null ? null : contract.getMarketData();
		double last = jclient.PriceResolver.resolve(PriceType.LAST, data);
		// A result of Double.MAX_VALUE means there is no last price, and the bid/ask midpoint is
		// used instead. The data is null when there is no contract.
		quote.setPrice(last != Double.MAX_VALUE ? last : jclient.PriceResolver.resolve(PriceType.BIDASK_MIDPOINT, data));
		return quote;
	}

	/**
	 * The price the algo's price line follows before its offset, the figure the line shows: for a
	 * quote type the contract's market data, for MY_LAST_TRADE the algo's last fill, for a
	 * relative type its base moved by the increment per block of shares (down by the position, or
	 * against the side by the shares filled). Double.MAX_VALUE when that price is not known.
	 */
	public double getBaseValue() {
		// Only the first price rule drives the base, and the cast requires it to be an AlgoPrice.
		AlgoPrice line = (AlgoPrice) fields.getPriceRules().get(0);
		PriceType type = line.getPriceType();
		if (type == PriceType.MY_LAST_TRADE) {
			return getLastTradePrice();
		}
		if (type != PriceType.RELATIVE_TO_POSITION && type != PriceType.RELATIVE_TO_TRADED) {
			return jclient.PriceResolver.resolve(type, getMarketContext().getMarketData());
		}
		double base = line.getRelBase();
		double increment = line.getRelIncrement();
		int shares = line.getRelShares();
		// Any unset part, or a block size of zero (which would divide by zero), gives no base.
		if (base == Double.MAX_VALUE || increment == Double.MAX_VALUE || shares == Integer.MAX_VALUE || shares == 0) {
			return Double.MAX_VALUE;
		}
		if (type == PriceType.RELATIVE_TO_TRADED) {
			// Integer division counts whole blocks. With base 10.00, increment 0.05, blocks of 100
			// and 250 filled there are 2 blocks: a buy ('1') moves down to 9.90 and a sell moves
			// up to 10.10.
			return base + (getSideChar() != '1' ? 1.0 : -1.0) * increment * (getFilledQuantity() / shares);
		}
		// the line's base follows the contract's last traded price, once there is one (its TradeListener)
		double last = getMarketContext().getTradeInfo().getLastPrice();
		// Zero and MAX_VALUE both mean no last trade, and then the rule's stored base stays in
		// use.
		base = last != 0 && last != Double.MAX_VALUE ? last : base;
		double position = PositionResolver.getPosition(getMarketContext(), new AccountSpec(order.onScreenValues().getAccount()));
		// The position is a double, so the division is not truncated. Base 20, increment 0.1,
		// position 150 and blocks of 100 give 20 - 0.15 = 19.85.
		return position == Double.MAX_VALUE ? Double.MAX_VALUE : base - increment * (position / shares);
	}

	double getTargetPrice() {
		return order.getBasePrice() + fields.getPriceOffset();
	}

	int getMinLot() {
		return getMarketContext().getLotSize();
	}

	int getUnitSize() {
		return order.getUnitSize();
	}

	int getWorkingSize() {
		return order.getWorkingSize();
	}

	String getSideName() {
		return getSideDescription(getSideCode());
	}

	public boolean isRunning() {
		return getStatus().isRunning();
	}

	String getLogPrefix() {
		// Adds the status ordinal, so each log line shows the state it was written in.
		return logPrefix + " " + getStatus().ordinal() + " ";
	}

	public boolean isDestroyed() {
		return destroyed;
	}

	private final AppContext getSession() {
		return AppContext.getInstance();
	}

	/**
	 * Tolerance for comparing prices and positions held as doubles.
	 */
	private static final double PRICE_EPSILON = 1e-6;
	private static final long ONE_SECOND_MS = 1000L;
	private static final long LARGE_ORDER_TIMEOUT_MS = 3000L;
	private static final long TEN_HOURS_MS = 36000000L;

	public void logInfo(String s) {
		StringUtils.info(getLogPrefix() + s);
	}

	public void logWarning(String s) {
		StringUtils.warning(getLogPrefix() + s);
	}

	public void logError(String s, Throwable e) {
		StringUtils.error(getLogPrefix() + s, e);
	}

	public void logDebug(String s) {
		StringUtils.debug(getLogPrefix() + s);
	}

	/**
	 * Takes over the algo's stored state. A running status found in the fields is moved into
	 * status, and the fields are reset to INACTIVE, so the algo counts as stopped until
	 * onHaveTicket sees the saved running status.
	 */
	public AlgoOrderManager(Order order) {

		this.order = order;

		if (this.order != Order.NULL) {

			this.fields = this.order.getAttributes().getAccDistFields();

			if (fields.getStatus().isRunning()) {
				status = fields.getStatus();
				fields.setStatus(AlgoStatus.INACTIVE);
			}

			// An order without an ActiveSize attribute starts with an active size of 0.
			if (!this.order.getAttributes().has(ActiveSize.class))
				this.order.setActiveSize(0);

			this.priceManager = new AlgoConditionManager(this);

			// Listens both on the order and on the order registry; destroy removes both.
			order.addListener(this);

			AppContext.getInstance().getOrderRegistry().addListener((OrderListener) this);

			// The executor is started before the timer, whose first tick is due at once.
			executor.start();

			logPrefix = "ALGO  id=" + this.order.getOrderId() + "  ";

			logInfo("creating AlgoOrderManager");

			// UI setup is posted to the Swing event thread through UiInitTask instead of running
			// inside the constructor.
			scheduleUiInit();

			timer.schedule(timerTask, 0, ONE_SECOND_MS);

		} else {

			// A null order gets EMPTY fields and no condition manager. The executor and timer are
			// not started, and no listeners are registered.
			this.fields = AccDistFields.EMPTY;
			this.priceManager = null;
			logPrefix = "ALGO  NULL  ";
			logInfo("creating AlgoOrderManager");
		}
	}

	/**
	 * Stores the listener even after destroy. Only a live manager records the attachment in the
	 * fields and, with transmit, re-sends the order. An INACTIVE order or one that was never
	 * transmitted is not sent.
	 */
	void attachListener(PortfolioKind listener, boolean transmit) {
		this.listener = listener;

		if (destroyed) {
			return;
		}

		this.fields.setListenerAttached(this.listener != null);

		if (transmit) {
			if (getOrder().getState() == FixOrderState.INACTIVE) {
				return;
			}
			if (!getOrder().getState().isTransmitted()) {
				return;
			}
			transmitIfNeeded();
		}
	}

	/**
	 * Collects the contract and exchange pairs of all six condition slots, skipping unset ones,
	 * and requests them from the ECS service in one bulk call. startExecution is handed on to the
	 * callback.
	 */
	public void requestAllEcs(final boolean startExecution) {

		logInfo("requesting all ecs");

		ArConidExchangePair pairs = new ArConidExchangePair();
		addPair(pairs, fields.getPrimaryConditions().getFirst().getPair());
		addPair(pairs, fields.getPrimaryConditions().getSecond().getPair());
		addPair(pairs, fields.getSecondaryConditions().getThird().getPair());
		addPair(pairs, fields.getSecondaryConditions().getFourth().getPair());
		addPair(pairs, fields.getSecondaryConditions().getFirst().getPair());
		addPair(pairs, fields.getSecondaryConditions().getSecond().getPair());

		getSession().getEcsService().requestAll(pairs,
				new BulkEcsCallback(this, startExecution));
	}

	private void addPair(ArConidExchangePair pairs, ConidExchangePair pair) {
		if (isValidPair(pair))
			pairs.add(pair);
	}

	private boolean isValidPair(ConidExchangePair pair) {
		// Null, EMPTY, conid 0 and conid -1 all mark an unset slot.
		return pair != null && pair != ConidExchangePair.EMPTY && pair.getConid() != 0 && pair.getConid() != -1;
	}

	void onAllEcsReceived() {

		logInfo("received all ecs");

		if (listener != null)
			listener.refresh();

		// An algo tied to a ticket waits for it first; the TicketCallback continues from there.
		if (isTimerDue()) {
			logInfo("waiting for ticket");
			getSession().getOrderRegistry().waitForTicket(fields.getTicketId(),
					new TicketCallback(this));
		} else {
			onHaveTicket();
		}
	}

	/**
	 * Continues only if the fields or the status saved by the constructor show a running algo. It
	 * then clears the saved status, so that status cannot trigger this path again, and requests a
	 * mark price with a timeout of 5000.
	 */
	protected void onHaveTicket() {

		logInfo("we have ticket");

		if (!isRunning() && !status.isRunning())
			return;

		status = AlgoStatus.INACTIVE;
		logInfo("waiting for prices");

		getMarketContext().getAuctionData().requestPrice(
				PriceType.MARK_PRICE, 5000, new PriceCallback(this));
	}

	/**
	 * Sets the waiting-for-input status, then decides how to reactivate. A unit size of zero or
	 * less, or an unknown start position (MAX_VALUE), ends here with the algo inactive. A start
	 * position of Double.MIN_VALUE counts as matching; any other must equal the current position
	 * within PRICE_EPSILON.
	 */
	private void checkPosition() {

		logInfo("we have prices, checking position");

		setStatus(AlgoStatus.INACTIVE, Language.get("waiting_for_user_input"));

		int unitSize = getUnitSize();

		if (unitSize <= 0)
			return;

		if (fields.getStartPosition() == Double.MAX_VALUE)
			return;

		// An unknown unit size (MAX_VALUE) appears as an empty count in the prompt.
		final String position = (unitSize == Integer.MAX_VALUE) ? "" : String.valueOf(unitSize);
		boolean validPosition = fields.getStartPosition() == Double.MIN_VALUE;

		if (!validPosition)
			validPosition = StringUtils.equals(fields.getStartPosition(), getPosition(), PRICE_EPSILON);

		// A changed position gets its own prompt. In auto mode neither prompt is shown and the
		// algo starts.
		if (!validPosition) {
			if (!getSession().isAutoMode()) {
				if (!StringUtils.confirm(order.getParentComponent(),
						Language.get("Confirm_reactivate_algorithm_position_changed", new String[]{
								getMarketContext().getSymbol() + "@" + getMarketContext().getExchange(),
								position,
								PortfolioKind.getUnitName(getMarketContext()).toLowerCase(),
								getSideName()}))) {
					// Declining records the STOPPED text and hands the order to transmitIfNeeded,
					// so the stopped state reaches the order.
					setStatus(AlgoStatus.INACTIVE, ActionTags.STOPPED.getText());
					transmitIfNeeded();
					return;
				}
			}

			start(false);
			return;
		}

		if (!getSession().isAutoMode()) {

			if (!ConfirmationMessages.CONFIRM_REACTIVATE_ALGORITHM_DESC.confirm(Language.get(
					"Confirm_reactivate_algorithm", new String[]{
							getMarketContext().getSymbol() + "@" + getMarketContext().getExchange(),
							position,
							PortfolioKind.getUnitName(getMarketContext()).toLowerCase(),
							getSideName()
					}))) {
				setStatus(AlgoStatus.INACTIVE, ActionTags.STOPPED.getText());
				transmitIfNeeded();
				return;
			}
		}

		start(false);
	}

	/**
	 * With a listener attached, the start goes through StartRequestTask on the event queue.
	 * Without one, startAlgo runs at once with active size 0, meaning no earlier committed size.
	 */
	public void start(boolean explicitStart) {

		if (isRunning()) {
			return;
		}

		if (listener != null) {
			StringUtils.invokeLater(new StartRequestTask(this, explicitStart));
			return;
		}

		startAlgo(0, explicitStart);
	}

	/**
	 * Starts the algo with the size already committed by an earlier run (0 for none), as the
	 * ticket and API starters do after a restart.
	 */
	public void start(int activeSize, boolean explicitStart) {
		if (isRunning()) {
			return;
		}
		startAlgo(activeSize, explicitStart);
	}

	/** The size of each child order, the share count a new price line starts from. */
	int getDefaultShares() {
		return fields.getComponentSize();
	}

	char getSideChar() {
		return getSideCode();
	}

	/** The market data settings of the algo: whether its order works outside regular hours. */
	AlgoDataSettings getSettings() {
		return new AlgoDataSettings(order);
	}

	/** Marks the algo as driven by an API client rather than by the user. */
	public void setApiMode(boolean apiMode) {
		fields.setApiMode(apiMode);
	}

	/**
	 * @param explicitStart when set, a changed position has to be confirmed before the algo starts
	 */
	void startAlgo(int activeSize, boolean explicitStart) {

		if (explicitStart && !isPositionChanged())
			return;

		// The reroute warning is only shown; the start goes ahead either way.
		boolean reroute = RerouteAdvisor.isCheaperToReroute(getMarketContext(), getMarketContext().getExchange());

		if (reroute) {
			ClickForMoreInfoAction.setTopic(HelpTopic.REROUTE);
			ConfirmationMessages.CHEAP_TO_REROUTE_WARNING_AD.show();
		}

		scheduleStart(activeSize);
	}

	/**
	 * Each start ends here, so startExecution always runs on the executor.
	 */
	public void scheduleStart(int activeSize) {
		executor.post(new StartTask(this, activeSize));
	}

	/**
	 * Checks, in turn, that the order is valid, non-null, not running, restartable and has a
	 * component size. A component size of zero is shown to the user instead of being logged.
	 */
	private void startExecution(int activeSize) {

		checkThread();

		if (!getOrder().isValid()) {
			return;
		}
		if (order == Order.NULL) {
			logWarning("Error: can't start algo with null order");
			return;
		}

		if (isRunning()) {
			logWarning("Error: already running");
			return;
		}

		if (!getStatus().canRestart()) {
			logWarning("Error: can't restart");
			return;
		}

		if (fields.getComponentSize() == 0) {

			StringUtils.showMessage(order.getParentComponent(), Language.get("No_comp_size"));
			return;
		}

		logInfo("starting algo");

		setStatus(AlgoStatus.WAITING_INIT, ActionTags.STARTING.getText());

		// Subscriptions are made before anything is computed. Fills and ticks that arrive during
		// setup are posted to this thread and handled after this task.
		getSession().getTradeFeed().init();
		getSession().getTradeFeed().addListener(this);

		// Volume-rate ticks are requested only when a volume rate is set; MAX_VALUE means none.
		if (fields.getVolumeRate().getValue() != Integer.MAX_VALUE)
			getMarketContext().getGenericTicks().subscribe(
					TorleRelRegistry.VOLUME_RATE, this);

		if (getMarketContext().getExchangeInfo().needsSubscription()) {
			getMarketContext().requestData(SubscriptionMode.DEFAULT);
		}

		getMarketContext().getAuctionData().subscribe(this, 9);

		// The order of these steps matters. The price managers must exist before the size and
		// limit use priceSubscription. The start position is recorded before the first tick, so
		// that tick sees no position change. The first tick runs at once instead of a second
		// later, and its result is sent.
		startPriceManagers();

		updateActiveSize(activeSize);

		fields.setStartPosition(getPosition());

		refreshLimitPrice(false);

		onTimerTick(false);

		transmitIfNeeded();
	}

	/**
	 * One algo step, run each second and after a start or an apply. A caller passing valueChanged
	 * forces a transmit even when the step itself changes nothing.
	 */
	private void onTimerTick(boolean valueChanged) {

		if ((timerCount++ % 600) == 0)
			logInfo("timer event");

		checkThread();

		if (!getOrder().isValid()) {
			return;
		}

		if (!isRunning()) {
			return;
		}

		if (getSession().isShuttingDown()) {
			logInfo("ignoring timer event during shutdown");
			return;
		}

		// A failed price subscription cancels the order instead of waiting for a price.
		if (priceSubscription != null) {
			if (priceSubscription.hasError()) {
				cancelWithMessage(Language.get("Error") + ": " + priceSubscription.getError());
				return;
			}

		}

		if (isAlgoComplete()) {
			cancelWithMessage(Language.get("desired_number_of_shares",
					new String[]{getSideName()}));
			return;
		}

		final long currentTime = ContractDetails.now();

		// While a large size is being taken, the normal step is skipped. 3000 ms after the large
		// order was placed, the regular order is restored and sent.
		if (getStatus() == AlgoStatus.TAKING_LARGE_SIZE) {

			if ((currentTime - lastLargeOrderTime) > LARGE_ORDER_TIMEOUT_MS) {
				logInfo("large order has timed out");
				restoreRegularOrder();
				transmitIfNeeded();
			} else {
				logInfo("algo is dormant while taking large size");
			}

			return;
		}

		priceManager.update();

		if (fields.isCancelOnCondition()) {

			final String msg = priceManager.getWaitMessage();
			if (msg != null) {
				cancelWithMessage(Language.get(msg));
				return;
			}
		}

		// Active size, status and next order time are snapshotted before and after the schedule
		// step, and any difference counts as a change to transmit. This depends on
		// SnapshotHolder.equals comparing those values.
		SnapshotHolder oldState = snapshotState();

		evaluateSchedule(currentTime);
		boolean changed = !snapshotState().equals(oldState);

		if (changed) {
			logInfo("updating state to " + snapshotState());
			valueChanged = true;
		}

		// The position is compared with != on doubles. Any difference updates the stored start
		// position and forces a transmit.
		if (fields.getStartPosition() != getPosition()) {
			fields.setStartPosition(getPosition());

			logInfo("updating position to " + fields.getStartPosition());
			valueChanged = true;
		}

		// An INACTIVE order is not sent from the tick; only the listener is updated.
		if (order.getState() == FixOrderState.INACTIVE) {
			notifyFinished(false);
			return;
		}

		if (order.isModifiable() && valueChanged)
			transmitIfNeeded();

		notifyFinished(false);
	}

	/**
	 * Applies gates in order, and the first one that fails wins: start time, end time, a known
	 * schedule, trading hours, liquid hours, CM rejection, conditions and price. Each gate sets a
	 * status and stamps a time. An algo past every gate is reactivated, and it grows its active
	 * size by one child once the next order time has passed.
	 */
	private void evaluateSchedule(final long currentTime) {

		checkThread();

		final TradingSchedule schedule = getTradingSchedule();

		// if should restart today

		boolean shouldRestartToday = fields.isRestartEnabled();

		final long startTime = getStartTime();
		final long endTime = getEndTime();

		if (startTime < Long.MAX_VALUE) {

			if (currentTime < startTime) {
				deactivate(AlgoStatus.WAITING_TIME,
						Language.get("waiting_for_start_time"),
						false);
				setTimestamp(true, currentTime);
				return;
			}
		}

		if (endTime < Long.MAX_VALUE) {

			// Being past the end time gives the same WAITING_TIME status and start-time message as
			// being before the start.
			if (currentTime > endTime) {
				deactivate(AlgoStatus.WAITING_TIME,
						Language.get("waiting_for_start_time"),
						false);
				setTimestamp(true, currentTime);
				return;
			}
		}

		if (schedule == null) {
			deactivate(AlgoStatus.WAITING_TIME,
					Language.get("waiting_for_trading_schedule"),
					false);
			setTimestamp(true, currentTime);
			return;
		}

		// if in regular hours

		if (!schedule.isTradingHours(new ContractDetails(currentTime))) {
			deactivate(AlgoStatus.WAITING_TIME,
					Language.get("waiting_for_trading_hours"),
					false);
			setTimestamp(true, currentTime);
			return;
		}

		// An account-flagged order skips the liquid-hours gate. Other orders wait outside liquid
		// hours only when their options ask for liquid hours only.
		if (!isAccountFlagged()) {

			// if in liquid hours

			if (!schedule.isLiquidHours(new ContractDetails(currentTime))) {

				if (order.getOptions().isLiquidHoursOnly()) {

					deactivate(AlgoStatus.WAITING_TIME,
							Language.get("waiting_for_liquid_hours"),
							false);
					setTimestamp(true, currentTime);
					return;
				}
			}
		}

		// if cm rejected

		if (order.isCmRejected()) {
			setStatus(AlgoStatus.CMREJECT, "");
			setTimestamp(!shouldRestartToday, currentTime);
			return;
		}

		final String msg = priceManager.getWaitMessage();
		if (msg != null) {

			deactivate(AlgoStatus.WAITING_CONDITION, Language.get(msg), true);
			setTimestamp(!shouldRestartToday, currentTime);
			return;
		}

		// if has valid price

		if (priceSubscription != null) {

			// With no price, a non-MIT order or an MIT order with a valid subscription waits for
			// prices. An MIT order whose subscription is not valid goes on.
			if (priceSubscription.getPrice() == Double.MAX_VALUE) {

				if (!isPriceValid()) {
					setTimestamp(false, currentTime);
				} else {
					deactivate(AlgoStatus.WAITING_PRICES, "", true);
					setTimestamp(!shouldRestartToday, currentTime);
					return;
				}

			} else {
				setTimestamp(false, currentTime);
			}

		} else {
			setTimestamp(false, currentTime);
		}

		// On reactivation, the limit is refreshed only when something is working.
		if (getStatus() != AlgoStatus.ACTIVE) {

			if (getWorkingSize() > 0) {

				logInfo("reactivating working size of " + getWorkingSize());
				setStatus(AlgoStatus.ACTIVE, "");
				refreshLimitPrice(false);

			} else {

				logInfo("reactivating algo with no working size; order will remain deactivated");
				setStatus(AlgoStatus.ACTIVE, "");
			}
		}

		// Filled plus working at or above the total means there is nothing left to place. For
		// example, a total of 1000 with 700 filled and 300 working stops here.
		int netPosition = getFilledQuantity() + getWorkingSize();
		if (netPosition >= getOrderQuantity()) {
			setStatus(AlgoStatus.ACTIVE, Language.get("no_more_orders_to_place"));
			return;
		}

		if (isWaitingForFill()) {
			// don't update active size if there are still working orders
			setStatus(AlgoStatus.ACTIVE, Language.get("waiting_for_current_order_to_fill"));
			return;
		}

		// time to change active size

		if (getTargetTime() == Long.MAX_VALUE || getTargetTime() < currentTime) {

			// Growth happens when no next order time is set or that time has passed. One
			// randomized, rounded child is added, capped by the available size.
			int increase = computeOrderSize();

			// A ticket algo may not add more than the root order's unit size in one step.
			if (isTimerDue() && increase > getRootOrder().getUnitSize()) {
				setStatus(AlgoStatus.ACTIVE, Language.get("Ticket_size_violation"));
				return;
			}

			// A fill less than 500 ms ago puts off growth until a later tick.
			if (order.getTimeSinceLastFill() < 500) {
				setStatus(AlgoStatus.ACTIVE, Language.get("waiting_filled_order_delay"));
				return;
			}

			order.setActiveSize(order.getActiveSize() + increase);
			refreshLimitPrice(false);

			logInfo("increasing active size by " + increase + " to " + order.getActiveSize());

			fields.setLastOrderTime(currentTime);

			boolean restartEnabled = fields.isRestartEnabled();

			// With restart enabled, the next time counts from the previous target, which keeps a
			// fixed pace even when a tick is late; otherwise it counts from now. For example,
			// target 10:00:00, tick at 10:00:01 and a 60 s interval give 10:01:00 with restart and
			// 10:01:01 without.
			long fromTime = (restartEnabled && getTargetTime() != Long.MAX_VALUE) ? getTargetTime() : currentTime;
			long nextOrderTime = fromTime + computeNextDelay();

			fields.setNextOrderTime(nextOrderTime);

			logInfo("setting next order time to " + new ContractDetails(nextOrderTime).format());
		}

		setStatus(AlgoStatus.ACTIVE, ActionTags.NEXT_ORDER_AT.format(
				new String[]{ContractDetails.formatSeconds(getTargetTime() / ONE_SECOND_MS)}));
	}

	public void onStop() {
		executor.post(new StopTask(this));
	}

	/**
	 * Stops a running algo. When leaving a large-size take, the saved order is restored first
	 * unless the algo is complete or the order is done. The position is recorded so a later
	 * restart can detect a change, and the restart time is stamped. The order goes out through
	 * transmitIfNeeded before the feeds are dropped.
	 */
	void stopWithMessage(String message) {

		checkThread();

		logInfo("algo was stopped by user");

		if (!isRunning()) {
			logInfo("Error: not running");
			return;
		}

		if (getStatus() == AlgoStatus.TAKING_LARGE_SIZE) {

			if (!isReadyToRun())
				restoreRegularOrder();
		}

		fields.setStartPosition(getPosition());

		markStarted();

		setStatus(AlgoStatus.INACTIVE, message);

		transmitIfNeeded();
		unsubscribeAll();

		notifyFinished(true);
	}

	/**
	 * Drops the price managers and the contract's auction-data and generic-tick subscriptions.
	 */
	private void unsubscribeAll() {

		stopPriceManagers();

		getMarketContext().getAuctionData().unsubscribe(this);
		getMarketContext().getGenericTicks().unsubscribe(this);
	}

	/**
	 * Only posts the trade; the check that it belongs to this order happens on the executor.
	 */
	public void onExecution(Trade trade, boolean cancelled) {
		executor.post(new FillTask(this, trade));
	}

	public void requestExecutionRefresh() {
		executor.post(new ExecutionRefreshTask(this));
	}

	/**
	 * Saves the order without transmitting it, and flags the save as the manager's own so
	 * onOrderTransmition does not handle it as a user action.
	 */
	public void transmitOrder() {

		if (!order.isModifiable())
			return;

		orderTransmitted = true;

		AppContext.getInstance().getOrderSender().save(order,
				WindowType.ALGO_TRADER);
	}

	/**
	 * Only fills of this order that are not corrections reach the listener and the log.
	 */
	private void onFillReceived(Trade trade) {

		checkThread();

		if (trade.getOrderRef().getId() != order.getOrderId()) {
			return;
		}

		if (!trade.isFill()) {
			return;
		}

		if (!trade.isCorrection()) {

			final String msg = StringUtils.format("%s: %s %s %s on %s at %s",
					new String[]{
							Language.get("Filled"),
							OrderUtil.getSideName(getSideCode()),
							MarketRuleContext.formatSize(trade.getSize(), getMarketContext()) + "",
							getMarketContext().getDescription(),
							getMarketContext().getExchange(),
							trade.getPrice() + ""});

			notifyMessage(msg);

			logInfo(msg);
		}
	}

	public void update(Observable observable, Object o) {
		executor.post(new UpdateTask(this, o));
	}

	/**
	 * Main reaction to order updates. It adopts a replaced order or fields, and cancels when the
	 * filled quantity has reached the total but the order is not done. It then maps canceled and
	 * filled states to final statuses. For a live order it either stops on an unexpected status
	 * change or tracks the last fill price.
	 */
	private void onOrderChanged(Order orderIn) {

		checkThread();

		if (orderIn != order) {
			StringUtils.warning("AccDistManager: FixOrder has been changed within manager");
			order = orderIn;
		}

		AccDistFields algoFields = order.getAttributes().getAccDistFields();

		// Fields missing from the update are restored from the manager's copy, so the algo state
		// is kept.
		if (algoFields == null) {

			logDebug("ERROR: fields are null)");

			order.getAttributes().setAccDistFields(fields);

		} else if (algoFields != fields) {

			logInfo("fields were updated");
			fields = algoFields;
		}

		if (isAlgoComplete()) {

			if (!order.isDone()) {

				if (order.getState() != FixOrderState.DONE) {

					logWarning("Error: algo is complete but order is not done");
					cancelOrder(AlgoStatus.FILLED, Language.get("desired_number_of_shares",
							new String[]{getSideName()}));
				}
			}
		}

		if (order.isCanceled()) {
			logInfo("order was canceled, stopping algo");
			setStatus(AlgoStatus.CANCELED, "");

			if (isRunning())
				unsubscribeAll();
		} else if (order.getState() == FixOrderState.FILLED) {

			if (isRunning()) {
				logInfo("order was filled, stopping algo");
				setStatus(AlgoStatus.FILLED, "");
				unsubscribeAll();
			} else {
				logInfo("order was filled while algo was stopped");
				setStatus(AlgoStatus.FILLED, "");
			}
		} else if (order.isValid()) {

			// While running, a non-INACTIVE status time that differs from the one recorded at this
			// manager's last transmit is handled as a rejection. Recording it afterwards keeps the
			// same status from stopping the algo twice.
			if (order.getState() != FixOrderState.INACTIVE && isRunning()
					&& lastTransmitTime != order.getStatusTime()) {

				stopWithMessage(Language.get("order_rejected"));
				lastTransmitTime = order.getStatusTime();

			} else {

				int workingSize = getWorkingSize();
				boolean valueChanged = false;

				// The last fill price is adopted only when nothing is working, so a MY_LAST_TRADE
				// base moves between child orders and not during one.
				if (workingSize == 0) {

					final double lastSharePrice = order.getLastFillPrice();
					if (lastSharePrice != Double.MAX_VALUE) {

						if (lastSharePrice != lastTradePrice) {

							logInfo("updating last trade price to " + lastSharePrice);
							lastTradePrice = lastSharePrice;
							refreshLimitPrice(false);
							valueChanged = true;
						}
					}
				}

				if (valueChanged)
					transmitIfNeeded();

				// Only logs an order that is working although the algo neither runs nor has the
				// algo-active attribute.
				if (order.getState().isWorking()
						&& !order.getAttributes().isAlgoActive()
						&& !isRunning()) {
					logInfo("Error: order in state " + order.getState() + " was transmitted outside of algo");
				}
			}
		}

		notifyFinished(true);
	}

	/**
	 * Every trade event posts the same tradeRunnable.
	 */
	public void onTrade(TradeEvent event) {
		executor.post(tradeRunnable);
	}

	Runnable tradeRunnable = new TradeTask(this);

	/**
	 * While a large size is being taken, each tick checks that the large quote still holds.
	 * Otherwise, with large size enabled and the algo running, each tick looks for a large quote
	 * to take.
	 */
	private void onMktDataTicked() {

		checkThread();

		if (getSession().isShuttingDown()) {
			logInfo("ignoring market data during shutdown");
			return;
		}

		if (getStatus() == AlgoStatus.TAKING_LARGE_SIZE) {
			checkLargeSize();
			return;
		}

		if (!(fields.isLargeSizeEnabled() && isRunning()))
			return;

		placeLargeOrder();
	}

	public void requestApply(int activeSize) {
		executor.post(new ApplyTask(this, activeSize));
	}

	/**
	 * Re-applies changed settings. It restarts the price managers (replacing the subscription),
	 * rescales the active size, updates the limit, and runs a tick with valueChanged so a
	 * modifiable order is sent.
	 */
	private void onApply(int activeSize) {

		checkThread();

		logInfo("onApply was clicked");

		startPriceManagers();

		updateActiveSize(activeSize);

		refreshLimitPrice(false);

		onTimerTick(true);

		if (listener == null)
			return;

		listener.refresh();
	}

	private void markStarted() {
		setTimestamp(true, ContractDetails.now());
	}

	/**
	 * true stamps the restart time and false stamps the last active time; each call writes only
	 * one of them.
	 */
	private void setTimestamp(boolean shouldRestartToday, long currentTime) {
		checkThread();

		if (shouldRestartToday) {
			fields.setRestartTime(currentTime);
			return;
		}

		fields.setLastActiveTime(currentTime);
	}

	void cancelWithMessage(String message) {
		cancelOrder(AlgoStatus.CANCELED, message);
	}

	/**
	 * The status is set in both cases; the cancel request is sent only when the order's state
	 * allows it.
	 */
	void cancelOrder(AlgoStatus status, String message) {

		if (!getOrder().isValid())
			return;

		if (order.getState().isCancellable()) {
			logInfo("canceling order");

			AppContext.getInstance().getOrderSender().cancel(order,
					WindowType.ALGO_TRADER);

			setStatus(status, message);
		} else {
			logInfo("cannot cancel order in state " + order.getState());
			setStatus(status, message);
		}
	}

	/**
	 * From an active status it tells the listener and, unless the deactivation is full or nothing
	 * is working, trims the active size down to the filled quantity. From any other status only
	 * the status changes. Nothing is transmitted here.
	 */
	public void deactivate(AlgoStatus status, String message, boolean fullDeactivation) {

		checkThread();

		if (getStatus().isActive()) {

			logInfo("deactivating order");

			setStatus(status, message);

			notifyMessage(Language.get("Deactivating"));

			if (fullDeactivation
					|| (getWorkingSize() <= 0)
			) {
				return;
			}

			trimActiveSize();
			return;
		}

		setStatus(status, message);
	}

	/**
	 * Returns true only for the manager's own send, clearing the flag. For a user transmit it
	 * stops the algo (algo active with a stop requested), starts it with confirmation, or applies
	 * with Integer.MAX_VALUE, which updateActiveSize treats as no size change.
	 */
	public boolean onOrderTransmition() {

		if (orderTransmitted) {
			orderTransmitted = false;
			return true;
		}

		if (order.getAttributes().isAlgoActive()) {

			if (order.isStopRequested()) {
				onStop();
				return false;
			}
		}

		if (!isRunning()) {
			start(true);
			return false;
		}

		requestApply(Integer.MAX_VALUE);

		return false;
	}

	/**
	 * When the status is not active, the order is only saved; when it is active, the order is
	 * transmitted. In both cases the status time is recorded and the send is flagged as the
	 * manager's own.
	 */
	private void transmitIfNeeded() {

		if (!getOrder().isValid())
			return;

		if (!order.isModifiable())
			return;

		lastTransmitTime = order.getStatusTime();

		if (!getStatus().isActive()) {

			logInfo("saving order "
					+ order.getTotalQuantity() + " "
					+ order.getActiveSize() + " "
					+ order.getOrderType() + " "
					+ formatPrice(order.getLimitPrice()) + " "
					+ formatPrice(order.getAuxPrice()));

			orderTransmitted = true;

			AppContext.getInstance().getOrderSender().save(order,
					WindowType.ALGO_TRADER);
			return;
		}

		logInfo("transmitting order "
				+ order.getTotalQuantity() + " "
				+ order.getActiveSize() + " "
				+ order.getOrderType() + " "
				+ formatPrice(order.getLimitPrice()) + " "
				+ formatPrice(order.getAuxPrice()));

		orderTransmitted = true;

		if (sendImmediately) {
			AppContext.getInstance().getOrderSender().transmitNow(order);
		} else {
			AppContext.getInstance().getOrderSender().transmit(order, false, false, false);
		}
	}

	private void trimActiveSize() {

		logInfo("trimming active size from " + getActiveSize() +
				" to " + getFilledQuantity());

		order.setActiveSize(getFilledQuantity());
	}

	private void startPriceManagers() {

		logInfo("starting price managers");

		ensurePriceSubscription();

		priceManager.start();
	}

	private void stopPriceManagers() {

		logInfo("stopping price managers");

		priceManager.stop();

		disposePriceSubscription();
	}

	/**
	 * Each call starts from a new subscription. None is made when the order type takes no price
	 * rules or no rules are set, and refreshLimitPrice then leaves the limit alone.
	 */
	private void ensurePriceSubscription() {

		if (priceSubscription != null)
			disposePriceSubscription();

		if (!order.getOrderType().supportsPriceRules())
			return;

		if (fields.getPriceRules().size() <= 0)
			return;

		priceSubscription = new PriceSubscription(this, this);
		priceSubscription.start();
	}

	private void disposePriceSubscription() {

		if (priceSubscription == null)
			return;

		priceSubscription.stop();
		priceSubscription = null;
	}

	/**
	 * Rounds to the lot size, or to the size increment when lots are not used. An odd lot is
	 * returned unchanged when lots are not used. A remainder under half the multiple rounds down,
	 * otherwise the size rounds up, and any size below one multiple rounds up. With a multiple of
	 * 100: 249 gives 200, 250 gives 300 and 40 gives 100. The minimum size is applied only when
	 * rounding up.
	 */
	private int roundSize(int size) {

		double multiple;

		if (getMarketContext().isOddLot(size) && !getMarketContext().usesLotSize())
			return size;

		if (getMarketContext().usesLotSize())
			multiple = getMarketContext().getLotSize();
		else
			multiple = getMarketContext().getSizeIncrement();

		final int intMultiple = (int) multiple;
		final int half = intMultiple / 2;

		final int mod = size % intMultiple;

		if ((mod < half || mod == 0) && size >= intMultiple)
			return size - (size % intMultiple);

		int answer = size + intMultiple - (size % intMultiple);

		if (getMarketContext().hasMinimumSize())
			answer = Math.max(answer,
					getMarketContext().getMinimumSize());

		return answer;
	}

	/**
	 * A component size of MAX_VALUE means unset, so nothing is placed. A size of zero after
	 * randomizing becomes 1 before rounding. The rounded size is capped by the available size and
	 * is never negative.
	 */
	public int computeOrderSize() {

		if (fields.getComponentSize() == Integer.MAX_VALUE)
			return 0;

		int amount = fields.getComponentSize();

		if (fields.isRandomizeSize()) {
			amount = (int) randomize(amount, 55);
		}

		amount = roundSize(amount == 0 ? 1 : amount);

		return Math.max(0,
				Math.min(amount,
						computeAvailableSize()));
	}

	/**
	 * The remaining size is the total minus filled minus working, floored at 0. With a position
	 * limit, working is signed by side and added to the current position (a MAX_VALUE position
	 * counts as 0). A buy in mode 1 is capped at the limit minus that sum, and a sell in any other
	 * mode at the negative of it; other combinations use the remaining size. For example, limit
	 * 500, position 300 and 100 working on a buy allow 100 more.
	 */
	public int computeAvailableSize() {

		final int workingSize = getWorkingSize();

		int defaultSize = Math.max(0, getOrderQuantity() - getFilledQuantity() - workingSize);

		if (fields.getPositionLimit().getLimit() != Double.MAX_VALUE) {

			int limit = (int) fields.getPositionLimit().getLimit();
			int working = (getSideCode() == '1') ? workingSize : -workingSize;
			int startingPos = (int) ((getPosition() == Double.MAX_VALUE) ? 0 : getPosition());
			boolean isAddOnly = fields.getPositionLimit().getMode() == 1;

			if (isAddOnly && getSideCode() == '1') {

				return Math.max(0, Math.min(defaultSize,
						(limit - (startingPos + working))));


			} else if (!isAddOnly && OrderUtil.isSell(getSideCode())) {

				return Math.max(0, Math.min(defaultSize,
						-(limit - (startingPos + working))));
			}
		}
		return defaultSize;
	}

	/**
	 * Interval in milliseconds, moved by up to 20% either way when randomizing is on.
	 */
	private long computeNextDelay() {

		return fields.isRandomizeInterval() ?
				randomize(fields.getInterval(), 20) :
				fields.getInterval();   // time to wait for next order in ms
	}

	/**
	 * Draws an integer k from 0 to 2p and moves the value by (p - k) percent, so the result spans
	 * the value ±p%. For 10000 at 20%, k=0 gives 12000, k=40 gives 8000 and k=20 leaves it
	 * unchanged. The cast truncates toward zero.
	 */
	private static long randomize(long value, int percentage) {
		// delta should span range [-pct, +pct]
		double current = value;
		double delta = (current / 100.0) * (percentage - random.nextInt(1 + (2 * percentage)));
		return (long) (current + delta);
	}

	/**
	 * The large size arrives in lots and is turned into shares with the lot size. The take is
	 * abandoned when the size drops below the threshold. For a buy, it is also abandoned when the
	 * large bid moves more than PRICE_EPSILON either way from the limit. A sell keeps the order as
	 * long as the size lasts.
	 */
	private void checkLargeSize() {

		checkThread();

		AuctionData auctionData = getMarketContext().getAuctionData();
		int size = (getSideCode() == '1')
				? auctionData.getLargeBidSize()
				: auctionData.getLargeAskSize();
		int sharesLargeSize = size * getMarketContext().getLotSize();
		double largeSizePrice = (getSideCode() == '1')
				? auctionData.getLargeBidPrice()
				: auctionData.getLargeAskPrice();

		if (sharesLargeSize < fields.getLargeSizeThreshold()) {

			logInfo("large size has disappeared");
			restoreRegularOrder();
			return;
		}

		if (getSideCode() != '1')
			return;

		if ((largeSizePrice - order.getLimitPrice()) > PRICE_EPSILON) {

			logInfo("price has increased");
			restoreRegularOrder();
			return;
		}

		if ((order.getLimitPrice() - largeSizePrice) > PRICE_EPSILON) {

			logInfo("price has decreased");
			restoreRegularOrder();
		}
	}

	/**
	 * Restores the saved order type and refreshes the fields from the order. The active size saved
	 * before the take is clamped between filled and total (saved 200, filled 350, total 1000 gives
	 * 350). The large flag is cleared and the limit recomputed, ending in MISSED_LARGE_SIZE
	 * without transmitting.
	 */
	private void restoreRegularOrder() {

		logInfo("restoring regular order");

		order.setOrderType(fields.getSavedOrderType());

		fields.updateFrom(order);

		final int adjustedOrderQty = Math.min(Math.max(fields.getSavedActiveSize(), getFilledQuantity()), getOrderQuantity());
		order.setActiveSize(adjustedOrderQty);
		order.getAttributes().setLargeSize(false);

		refreshLimitPrice(false);

		deactivate(AlgoStatus.MISSED_LARGE_SIZE, "", true);
	}

	/**
	 * Takes a large quote on the order's own side (the bid for a buy). Nothing is placed below the
	 * threshold, with nothing left to place, within a second of the last take, outside liquid
	 * hours, within a second of a fill, or with no max price set. A buy needs a large bid at or
	 * under the max price and a sell a large ask at or over it, and a bid or ask flag of 1 stops
	 * it.
	 */
	private void placeLargeOrder() {

		checkThread();

		AuctionData auctionData = order.getContract().getAuctionData();

		final long currentTime = ContractDetails.now();
		final int size = (getSideCode() == '1')
				? auctionData.getLargeBidSize()
				: auctionData.getLargeAskSize();
		int sharesLargeSize = size * getMarketContext().getLotSize();

		int largeSizeRemaining = Math.min(
				sharesLargeSize,
				computeAvailableSize());

		if (sharesLargeSize < fields.getLargeSizeThreshold()) {
			return;
		}

		if (largeSizeRemaining <= 0) {
			return;
		}

		if (lastLargeOrderTime != Long.MAX_VALUE &&
				(currentTime - lastLargeOrderTime) < ONE_SECOND_MS) {
			logInfo("can't place large order within 1 second of last one");
			return;
		}

		TradingSchedule schedule = getTradingSchedule();

		if (schedule == null || !schedule.isLiquidHours(new ContractDetails(currentTime))) {
			logInfo("large orders will only be placed during liquid hours");
			return;
		}

		if (order.getTimeSinceLastFill() < ONE_SECOND_MS) {
			return;
		}

		// only place order if price is within reasonable limits

		final double maxLargePrice = fields.getLargeSizeMaxPrice();

		if (maxLargePrice != Double.MAX_VALUE) {

			boolean priceGoodEnough = (getSideCode() == '1')
					? !(auctionData.getLargeBidPrice() > maxLargePrice)
					: !(auctionData.getLargeAskPrice() < maxLargePrice);

			if (priceGoodEnough) {

				if (maxLargePrice == Double.MAX_VALUE) {
					logInfo("bid/ask price is outside of reasonable limits");
					return;
				}

				if (getSideCode() == '1') {

					if (auctionData.getBidFlag() == 1) {
						logInfo("bid/ask price is outside of reasonable limits");
						return;
					}

					fields.setSavedActiveSize(getActiveSize());

				} else {

					if (auctionData.getAskFlag() == 1) {
						logInfo("bid/ask price is outside of reasonable limits");
						return;
					}

					fields.setSavedActiveSize(getActiveSize());
				}

				final double largeSizePrice = (getSideCode() == '1')
						? auctionData.getLargeBidPrice()
						: auctionData.getLargeAskPrice();

				// The active size becomes filled plus the large amount, so the whole quoted size
				// (capped by what is available) works at once at the large price as DEFAULT_TYPE.
				// The saved active size lets restoreRegularOrder put the order back.
				int finalSize = largeSizeRemaining + getFilledQuantity();
				order.setActiveSize(finalSize);
				order.getAttributes().setLargeSize(true);

				order.setLimitPrice(largeSizePrice);
				order.setOrderType(OrderType.DEFAULT_TYPE);

				logInfo("placing large size order with price: " + largeSizePrice);

				setStatus(AlgoStatus.TAKING_LARGE_SIZE, "");

				transmitIfNeeded();

				// Stamped after the transmit. The tick timeout and the one-second throttle both
				// measure from this time.
				lastLargeOrderTime = currentTime;
				return;
			}
		}

		logInfo("large bid/offer was seen, but price was not good enough");
	}

	public void onAllOrdersRemoved() {
		logInfo("all orders removed");
		destroy();
	}

	public void onOrderEvent(Order order, boolean valueChanged) {
	}

	public void onOrderRemoved(Order o) {

		if (o == order) {
			logInfo("order was removed");
			destroy();
		}
	}

	/**
	 * Marks the manager destroyed first, then stops the timer and executor, unsubscribes if
	 * running, and removes itself from the order, registry, trade feed and contract. Finally it
	 * closes the listener through its owner, when there is one.
	 */
	public void destroy() {

		destroyed = true;

		logInfo("destroying manager");

		timer.cancel();
		executor.interrupt();

		if (isRunning())
			unsubscribeAll();

		order.removeListener(this);

		AppContext.getInstance().getOrderRegistry().removeListener(this);
		AppContext.getInstance().getTradeFeed().removeListener(this);
		getMarketContext().removeListener(this);

		if (listener != null &&
				listener.getOwner() != null) {
			listener.getOwner().close(listener);
		}
	}

	/**
	 * Returns null until the schedule is loaded, and a miss triggers a request. Meanwhile the algo
	 * waits with waiting_for_trading_schedule.
	 */
	public TradingSchedule getTradingSchedule() {

		TradingSchedule schedule = getSession().getSchedules().get(getOrder());

		if (schedule == null)
			getSession().getSchedules().request(getOrder(), ScheduleListener.NONE);

		return schedule;
	}

	void notifyMessage(String message) {

		if (listener == null)
			return;

		listener.showMessage(message);
	}

	private void notifyFinished(boolean valueChanged) {

		if (listener == null)
			return;

		listener.onUpdated(valueChanged);
	}

	/**
	 * Rescales the working size when the component size differs from the given size; 0, MAX_VALUE
	 * and an equal size mean no change. The working part is scaled by component divided by the
	 * given size, added to filled, capped at the total and rounded. For example, working 200,
	 * component 300 and given 200 give 300; with 400 filled the result is 700.
	 */
	private void updateActiveSize(int activeSize) {

		checkThread();

		if (activeSize == 0) {
			return;
		}

		if (activeSize == Integer.MAX_VALUE) {
			return;
		}

		if (activeSize == getFields().getComponentSize()) {
			return;
		}

		activeSize = getWorkingSize() * fields.getComponentSize() / activeSize;
		int size = Math.max(0, roundSize(Math.min(activeSize + getFilledQuantity(), getOrderQuantity())));

		if (size == getActiveSize())
			return;

		logInfo("changing active size from " + getActiveSize() + " to " + size);

		order.setActiveSize(size);
	}

	public void onPriceReady() {
		executor.post(new DeactivateTask(this));
	}

	/**
	 * Recomputes the limit from the control price. With transmit, it acts only on an ACTIVE algo
	 * that has something working, and sends only when pacing is enabled, through the pacer's
	 * modifyPrice. Without transmit, it only sets the price. A missing price on a non-MIT order,
	 * or with a valid MIT subscription, deactivates to WAITING_PRICES instead.
	 */
	private void refreshLimitPrice(boolean transmit) {

		checkThread();

		if (priceSubscription == null)
			return;

		if (getStatus() != AlgoStatus.ACTIVE && transmit)
			return;

		if (getWorkingSize() == 0 && transmit)
			return;

		if (getSession().isShuttingDown())
			return;

		final double controlPriceValue = priceSubscription.getPrice();

		if (controlPriceValue == Double.MAX_VALUE) {

			if (isPriceValid()) {

				logInfo("no valid price, updating price");

				deactivate(AlgoStatus.WAITING_PRICES, "", true);

				setTimestamp(!fields.isRestartEnabled(), ContractDetails.now());

				if (transmit)
					transmitIfNeeded();
				return;
			}
		}

		final double oldLimitPrice = order.getLimitPrice();
		final double limitPrice = order.getMultiPriceManager().roundPrice(controlPriceValue,
				OrderUtil.isSell(order.getSide()));

		// When rounding yields NaN, the old limit is kept.
		if (Double.isNaN(limitPrice)) {
			logWarning("Error: MultiPriceManager attempting to set price to NaN");
			return;
		}

		if (!order.isModifiable())
			return;

		order.setLimitPrice(limitPrice);

		if (!transmit) {
			return;
		}

		if (!order.isPacingEnabled())
			return;

		logInfo("modifying limit price from " + oldLimitPrice + " to " + limitPrice);

		logInfo("transmitting order with pacing "
				+ order.getTotalQuantity() + " "
				+ order.getActiveSize() + " "
				+ order.getOrderType() + " "
				+ order.getLimitPrice());

		orderTransmitted = true;

		AppContext.getInstance().getOrderSender().getPacer().modifyPrice(
				order, oldLimitPrice,
				limitPrice,
				order.getMultiPriceManager().getPriceRule().getPacing());
	}

	/**
	 * Rounds by side. A market-if-touched order refreshes its fields from the order; any other
	 * type has its aux and trigger prices cleared before the limit is set.
	 */
	private void applyLimitPrice(double limitPrice) {

		limitPrice = order.getMultiPriceManager().roundPrice(limitPrice,
				OrderUtil.isSell(order.getSide()));

		if (order.getOrderType() == OrderType.MARKET_IF_TOUCHED) {
			fields.updateFrom(order);
		} else {
			order.setAuxPrice(Double.MAX_VALUE);
			order.getAttributes().setTriggerPrice(Double.MAX_VALUE);
		}

		order.setLimitPrice(limitPrice);
	}

	/**
	 * One-off price lookup. Without price rules, the limit is set to MAX_VALUE and the callback
	 * fires at once. Otherwise a temporary subscription with no owner listener is started, and its
	 * callback and a timeout of the given length share one SyncFlag.
	 */
	public void requestAlgoPrice(long timeout, AlgoOwner callback) {

		if (!order.getOrderType().supportsPriceRules() || fields.getPriceRules().size() == 0) {
			applyLimitPrice(Double.MAX_VALUE);
			callback.onPriceReady();
			return;
		}

		SyncFlag lock = new SyncFlag(false);
		PriceSubscription subscription = new PriceSubscription(this, null);
		subscription.setCallback(new PriceRequestCallback(
				this, subscription, lock, callback));

		subscription.start();

		Timeouts.schedule("AlgoPriceRequest", timeout, new AlgoPriceCallback(
				this, subscription, lock, callback));
	}

	/**
	 * Does nothing when both the status and the text are unchanged. The fields' status is written
	 * and logged only when it differs; the text and the listener are updated even for a text-only
	 * change.
	 */
	public void setStatus(AlgoStatus status, String statusText) {

		if (status == getStatus()
				&& statusText.equals(this.statusText))
			return;

		if (status != fields.getStatus()) {
			logInfo("setting status to " + status + " " + statusText);
			fields.setStatus(status);
		}

		this.statusText = statusText;

		if (listener == null)
			return;

		listener.onStatusChanged(status, statusText);
	}

	// returns true unless the position has changed and the user declined to continue
	private boolean isPositionChanged() {
		// An unknown (MAX_VALUE) or MIN_VALUE start position, or one equal to the current
		// position, passes without asking.
		if (getFields().getStartPosition() == Double.MAX_VALUE
				|| fields.getStartPosition() == Double.MIN_VALUE
				|| getFields().getStartPosition() == getPosition())
			return true;

		return StringUtils.confirm(order.getParentComponent(),
				Language.get("Algo_position_changed"));
	}

	/**
	 * A side that is not a short sale clears the slot and returns true. Once shortSaleCount
	 * reaches the daily lot cap, it returns true without a dialog. Otherwise it reuses the order's
	 * slot or makes a new one. A dismissed dialog clears the slot and returns false; an accepted
	 * one adds the slot's quantity to the count.
	 */
	public boolean handleShortSale(char orderSide, int maxShortLotsPerDay, String orderDesc) {

		boolean shortSale = OrderUtil.isShortSale(orderSide);
		if (!shortSale) {
			order.setShortSaleSlot((ShortSaleSlot) null);
			return true;
		}

		if (shortSaleCount >= maxShortLotsPerDay) {
			return true;
		}

		final ShortSaleCallback callback = new ShortSaleCallback(this, maxShortLotsPerDay);

		ShortSaleSlot slot = order.getShortSaleSlot() != null
				? order.getShortSaleSlot()
				: new ShortSaleSlot(getMarketContext().getSymbol(), orderDesc, orderSide == '6');

		slot.setDescription(orderDesc);

		if (!ShortSaleDialog.show(slot, callback, true, false)) {
			order.setShortSaleSlot((ShortSaleSlot) null);
			return false;
		}

		shortSaleCount += slot.getQuantity();
		order.setShortSaleSlot(slot);
		return true;
	}

	private void scheduleUiInit() {

		SwingUtilities.invokeLater(new UiInitTask(this));
	}

	/**
	 * Opens a SummaryFrame when none exists and the algo has no ticket. It then shows the order in
	 * a tab only when show-summary is on, no listener is attached, and the session is in auto
	 * mode.
	 */
	private void openSummary() {

		TabManager tabs = getSession().getTabManager();

		if (tabs.count(SummaryFrame.class) == 0 && !isTimerDue()) {

			SummaryFrame frame = new SummaryFrame();

			tabs.getGroup(new GroupSelection(WindowGroup.GROUP_UNKNOWN))
					.add(frame, 0,
							TabPosition.DEFAULT);

			if (listener != null) {
				listener.toFront();
			}
		}

		if (!getFields().isShowSummary())
			return;

		if (listener != null)
			return;

		if (!getSession().isAutoMode())
			return;

		getSession().getTabManager().showOrder(getOrder(), getMarketContext());
	}

	/**
	 * Orders that are not market-if-touched always count as having a valid price.
	 */
	private boolean isPriceValid() {

		if (order.getOrderType() != OrderType.MARKET_IF_TOUCHED)
			return true;

		return priceSubscription != null
				&& priceSubscription.isValid();
	}

	/**
	 * Paper trading reads the allocation group, or the account when there is no group; live
	 * trading uses the order's account name.
	 */
	public double getPosition() {

		String account;
		if (getSession().isPaperTrading()) {
			if (order.getAllocationParams().getGroup() != null) {
				account = order.getAllocationParams().getGroup();
			} else {
				account = order.getAllocationParams().getAccount();
			}
		} else {
			account = order.getAccount().getName();
		}

		return Contract2Prices.getPosition(getMarketContext(), new AccountSpec(account));
	}

	/**
	 * A lot size of zero or less counts as 100. With wait-for-fill on, the algo waits when both
	 * working and component are at least a lot, goes on when nothing is working, and otherwise
	 * waits only when the component is under a lot. With lot 100, component 50 and 50 working it
	 * waits; with component 200 and 50 working it goes on.
	 */
	boolean isWaitingForFill() {

		final int workingSize = getWorkingSize();
		final int lotSize = getMarketContext().getLotSize() <= 0 ? 100 : getMarketContext().getLotSize();
		final int componentSize = fields.getComponentSize();

		if (!fields.isWaitForFill())
			return false;

		if (workingSize >= lotSize && componentSize >= lotSize)
			return true;

		if (workingSize <= 0)
			return false;

		return componentSize < lotSize;
	}

	private static String formatPrice(double priceIn) {
		return (priceIn == Double.MAX_VALUE) ? "<none>" : priceIn + "";
	}

	/**
	 * Keeps the hour, minute and second of the time and sets them on a new ContractDetails;
	 * MAX_VALUE passes through. A named zone is used only when its ID equals the given name, since
	 * TimeZone.getTimeZone falls back to GMT for an unknown name.
	 */
	static long toExchangeTime(long time, String timeZone) {

		if (time == Long.MAX_VALUE)
			return time;

		ContractDetails sourceDate = new ContractDetails(time);
		TimeZone sourceTz = sourceDate.getTimeZone();
		int hour = sourceDate.get(Calendar.HOUR_OF_DAY);
		int minute = sourceDate.get(Calendar.MINUTE);
		int second = sourceDate.get(Calendar.SECOND);

		ContractDetails resultDate = new ContractDetails();

		if (!StringUtils.isEmpty(timeZone)) {

			TimeZone destinationTz = TimeZone.getTimeZone(timeZone);

			if (StringUtils.equals(destinationTz.getID(), timeZone)) {
				resultDate.setTimeZone(destinationTz);
			}
		}

		resultDate.set(Calendar.HOUR_OF_DAY, hour);
		resultDate.set(Calendar.MINUTE, minute);
		resultDate.set(Calendar.SECOND, second);
		resultDate.setTimeZone(sourceTz);

		return resultDate.getTimeInMillis();
	}

	/**
	 * The hour is read in the named zone when one is given and recognized; the minute and second
	 * are read as they are. All three are set on a new ContractDetails, and MAX_VALUE passes
	 * through.
	 */
	static long fromExchangeTime(long time, String timeZone) {

		if (time == Long.MAX_VALUE)
			return time;

		ContractDetails sourceDate = new ContractDetails(time);
		int hour = 0;

		if (StringUtils.isEmpty(timeZone)) {

			hour = sourceDate.get(Calendar.HOUR_OF_DAY);

		} else {

			TimeZone sourceTz = TimeZone.getTimeZone(timeZone);
			if (StringUtils.equals(sourceTz.getID(), timeZone))
				sourceDate.setTimeZone(sourceTz);

			hour = sourceDate.get(Calendar.HOUR_OF_DAY);
		}

		int minute = sourceDate.get(Calendar.MINUTE);
		int second = sourceDate.get(Calendar.SECOND);

		ContractDetails ca = new ContractDetails();
		ca.set(Calendar.HOUR_OF_DAY, hour);
		ca.set(Calendar.MINUTE, minute);
		ca.set(Calendar.SECOND, second);
		ca.setTimeZone(ca.getTimeZone());

		return ca.getTimeInMillis();
	}

	private SnapshotHolder snapshotState() {
		SnapshotHolder snapshot = new SnapshotHolder();
		snapshot.activeSize = getActiveSize();
		snapshot.status = getStatus();
		snapshot.nextOrderTime = fields.getNextOrderTime();
		return snapshot;
	}

	/**
	 * For ACTIVE, the order's own state text replaces the status text, with Pending shown as
	 * Waiting. Any extra status text follows after " - ".
	 */
	public String getStatusText(Order displayedOrder) {

		String text = getStatus().text();

		if (getStatus() == AlgoStatus.ACTIVE) {
			text = displayedOrder.getState().getText(displayedOrder);
			if (text.equals(Language.get("Order_State_Pending")))
				text = Language.get("Waiting");
		}

		if (StringUtils.isNotEmpty(statusText))
			text = text + " - " + statusText;

		return text;
	}

	public boolean matchesSelection(SelectionItem[] selections) {

		// Matches on the ALGO kind alone, not on this algo's contents.
		return SelectionMatcher.matches(selections, SelectionKind.ALGO);
	}

	/**
	 * Shared by every manager and seeded from the clock, so sizes and intervals differ between
	 * runs.
	 */
	private static final Random random = new Random(
			System.currentTimeMillis());

	// Members the algo panel and its validator use.

	private final java.util.List<feature.algotrader.validation.ValidatorBase> validators = new java.util.ArrayList<>();
	/**
	 * Result of the last validator run, where an empty error list means valid; it starts as valid.
	 */
	private boolean formValid = true;
	private char flag;
	private String selectedValue;
	private String allocation;

	/** Whether the algo runs: it is active or waits for its time, prices or condition. */
	public boolean isActive() {
		return isRunning();
	}

	boolean isRunning2() {
		return isRunning();
	}

	/** Whether the algo works an order ticket, which it waits for before it starts. */
	public boolean isTicketOrder() {
		return isTimerDue();
	}

	public Contract2 getContract() {
		return getMarketContext();
	}

	public int getTotalShares() {
		return getOrderQuantity();
	}

	public long getScheduledEnd() {
		return getEndTime();
	}

	/** The tasks waiting on the algo's thread. */
	public int getPendingCount() {
		return executor.getPendingCount();
	}

	public void log(String s) {
		logInfo(s);
	}

	/** Whether the order is for one account rather than a group. */
	public boolean isSingleAccount() {
		// No allocation params, or params without a group, count as one account.
		return order.getAllocationParams() == null || order.getAllocationParams().getGroup() == null;
	}

	/** Has the algo look at its state again. */
	public void refresh() {
		requestExecutionRefresh();
	}

	/**
	 * A total of zero, no total, or a total under what is already filled cannot be worked; the
	 * user is told so.
	 */
	public boolean checkQuantity(char side, int quantity, double price) {
		// For example, 0 or MAX_VALUE gives the cannot-be-zero warning, and 500 with 600 filled
		// gives the total-under-filled warning.
		if (quantity <= 0 || quantity == Integer.MAX_VALUE) {
			StringUtils.showMessage(order.getParentComponent(), Language.get("Warn_cannot_be_zero"));
			return false;
		}
		if (quantity < getFilledQuantity()) {
			StringUtils.showMessage(order.getParentComponent(), Language.get("Warn_total_less_than_filled"));
			return false;
		}
		return true;
	}

	/** With transmit the algo is started; else the order is only saved. */
	public void submit(int activeSize, boolean transmit) {
		// Transmit goes to the executor's start path; otherwise the order is only saved and
		// flagged as the manager's own send.
		if (transmit) {
			scheduleStart(activeSize);
		} else {
			transmitOrder();
		}
	}

	/** Applies changed settings to the running algo. */
	public void modify(int activeSize) {
		requestApply(activeSize);
	}

	/** Cancels the order at the user's request. */
	public void cancelOrder() {
		cancelWithMessage(ActionTags.STOPPED.getText());
	}

	/** Runs the task on the algo's timer after the delay, in milliseconds. */
	public void schedule(long delay, final Runnable task) {
		// The task runs on the timer's thread, not on the executor. Once destroy has cancelled the
		// timer, java.util.Timer rejects new tasks with an IllegalStateException.
		timer.schedule(new TimerTask() {
			@Override
			public void run() {
				task.run();
			}
		}, delay);
	}

	void addValidator(feature.algotrader.validation.ValidatorBase validator) {
		// A validator already in the list (by equals) is not added again.
		if (!validators.contains(validator)) {
			validators.add(validator);
		}
	}

	/** Takes the result of a check of the algo's form. */
	void validationDone(feature.algotrader.validation.ValidatorBase validator) {
		// Only the latest validator's result counts, so one with errors following one without
		// makes the form invalid.
		formValid = validator.getErrors().isEmpty();
	}

	boolean isFormValid() {
		return formValid;
	}

	/** The allocation (account or group) the form chose for the order. */
	void setAllocation(String allocation) {
		this.allocation = allocation;
	}

	String getAllocation() {
		return allocation;
	}

	syvivio.OrderType getOrderKind() {
		return order.getOrderType();
	}

	double getLimitPrice() {
		return order.getLimitPrice();
	}

	FixOrderState getOrderState() {
		return order.getOrderState();
	}

	Contract2 getContractInfo() {
		return getMarketContext();
	}

	char getFlag() {
		return flag;
	}

	void setFlag(char flag) {
		this.flag = flag;
	}

	/** The value chosen in the form; a new choice clears the flag. */
	void setSelectedValue(String selectedValue) {
		this.selectedValue = selectedValue;
		this.flag = 0;
	}

	String getSelectedValue() {
		return selectedValue;
	}

	// Entry points for the tasks that run the manager's work on its executor and event threads.

	static void startExecution(AlgoOrderManager m, int activeSize) {
		// Lets the task classes reach the private work methods. Most of those methods call
		// checkThread, which reports a call made off the executor.
		m.startExecution(activeSize);
	}

	static void onTimerTick(AlgoOrderManager m, boolean valueChanged) {
		m.onTimerTick(valueChanged);
	}

	static void postTimerEvent(AlgoOrderManager m) {
		// Timer side of a tick: it posts the shared timerRunnable so the step itself runs on the
		// executor.
		m.executor.post(m.timerRunnable);
	}

	static void onFillReceived(AlgoOrderManager m, Trade trade) {
		m.onFillReceived(trade);
	}

	static void onOrderChanged(AlgoOrderManager m, Order order) {
		m.onOrderChanged(order);
	}

	static void onMktDataTicked(AlgoOrderManager m) {
		m.onMktDataTicked();
	}

	static void onApply(AlgoOrderManager m, int activeSize) {
		m.onApply(activeSize);
	}

	static void refreshLimitPrice(AlgoOrderManager m, boolean transmit) {
		m.refreshLimitPrice(transmit);
	}

	static void applyLimitPrice(AlgoOrderManager m, double limitPrice) {
		m.applyLimitPrice(limitPrice);
	}

	static void openSummary(AlgoOrderManager m) {
		m.openSummary();
	}

	static void checkPosition(AlgoOrderManager m) {
		m.checkPosition();
	}

}
