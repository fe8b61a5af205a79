package feature.spread;

import javax.swing.SwingUtilities;

import jclient.AppContext;
import jclient.UiNotifier;

import pelbetec.HotkeyMgr;
import pelbetec.selection.Context;
import pelbetec.selection.SelectionHandler;

import belvalio.SpreadContent;

import jtable.basic.TableFlags;

import jutils.StringUtils;

import trader.action.ActionException;
import trader.action.ActionHandler;
import trader.action.ActionSource;
import trader.action.rfq.QuoteRfqAction;
import trader.action.rfq.RfqAction;
import trader.common.activity.ActivityController;
import trader.common.activity.ActivitySupport;
import trader.common.hotkey.HotkeyBinding;
import trader.common.hotkey.HotkeyHandler;
import trader.common.order.OrderFilter;
import trader.tab.AttributeValue;
import trader.tab.TradeWindow;

import obtator.jutils.AppFlags;
import obtator.jutils.thread.DelayedTask;
import obtator.trader.common.ConditionComponent;

import feature.spread.filter.SpreadFilter;
import feature.spread.gui.SpreadPanel;
import feature.spread.strategy.SpreadStrategy;

/**
 * Spread trader tab: owns the panel, workflow, filter, hotkeys and RFQ action for one SpreadBase
 * window.
 */
public class SpreadTab implements ActionSource, ActionHandler {

	public TradeWindow getTab() {
		return tab;
	}

	public SpreadPanel getGui() {
		return gui;
	}

	public SpreadWorkflow getWorkflow() {
		return workflow;
	}

	public SpreadContent getContent() {
		return content;
	}

	public OrderFilter getFilter() {
		return filter;
	}

	public SpreadViewModel getViewModel() {
		return viewModel;
	}

	public ActivityController getActivity() {
		return activity;
	}

	public HotkeyHandler getHotkeyDispatcher() {
		return hotkeyDispatcher;
	}

	public RfqAction getRfqAction() {
		return rfqAction;
	}

	public SelectionHandler getSelection() {
		return selection;
	}

	public AppContext getApi() {
		return api;
	}

	public SpreadConfig getConfig() {
		return getApi().getConfiguration().getTraderConfig().getSpreadConfig();
	}

	public HotkeyMgr getHotkeyMgr() {
		return getConfig().getHotkeyMgr();
	}

	public SpreadPricing getPricing() {
		return pricing;
	}

	public void setGui(SpreadPanel gp) {
		this.gui = gp;
	}

	private AppContext api;

	private TradeWindow tab;
	private SpreadPricing pricing;
	private SpreadContent content;

	private HotkeyHandler hotkeyDispatcher;
	private RfqAction rfqAction;
	private SelectionHandler selection;
	private SpreadFilter filter;
	private ConditionComponent hotkeyHandle;
	private ConditionComponent rfqHandle;

	private SpreadViewModel viewModel;

	private ActivityController activity;
	private SpreadWorkflow workflow;

	private SpreadPanel gui;
	private SpreadBase owner;

	public SpreadTab() {
		// In this constructor api is still null when pricing is created.
		this.pricing = new SpreadPricing(api);
		this.hotkeyDispatcher = new SpreadHotkeyHandler(this);
		this.selection = new SelectionHandler(hotkeyDispatcher, Context.SPREAD_TRADER);
	}

	SpreadTab(SpreadBase tab, AttributeValue i) {
		boolean flag = SpreadBase.altFlow;
		this.api = AppContext.getInstance();
		this.owner = tab;
		this.tab = tab.getTab();
		this.pricing = new SpreadPricing(api);
		this.content = tab.getContent();
		this.workflow = new SpreadWorkflow(this);
		this.filter = new SpreadFilter(workflow);
		this.started = false;
		this.hotkeyDispatcher = new SpreadHotkeyHandler(this);
		this.selection = new SelectionHandler(hotkeyDispatcher, Context.SPREAD_TRADER);
		this.viewModel = new SpreadViewModel(this);
		this.activity = new ActivityController(ActivitySupport.create(this));
		// The panel's constructor is expected to register itself through setGui; gui is read right
		// after and must not be null.
		new SpreadPanel(this);
		this.rfqAction = new QuoteRfqAction(gui.getQuoteTable());
		// The hotkey bindings and RFQ action need the quote table, so they must come after the
		// panel is built.
		this.rfqHandle = new HotkeyBinding(getHotkeyMgr(), gui.getQuoteTable().getTableModel());
		this.hotkeyHandle = activity.createHotkeyMenu(getHotkeyMgr());
		gui.applyFont(api.getFont());
		// Adding the panel and showing the window are deferred to the event thread, after
		// construction completes.
		SwingUtilities.invokeLater(new SpreadTabShowTask(this, i));
		if (flag)
		{
			AppFlags.toggled = !AppFlags.toggled;
		}
	}

	public void setStartedFlag(SpreadStrategy strategy) {
		UiNotifier.runOn(getTab(), new StrategyStartTask(this, strategy));
	}

	/** Makes the strategy the one the tab works with; see setStartedFlag. */
	public void apply(SpreadStrategy strategy) {
		setStartedFlag(strategy);
	}

	/** Makes the strategy the one the tab works with, in place of the one before; see setStartedFlag. */
	public void setStrategy(SpreadStrategy strategy) {
		setStartedFlag(strategy);
	}

	/** The controls shown beside a strategy's filters: the show-chain action of the tab. */
	public SpreadControls getControls() {
		if (controls == null)
			controls = new SpreadControls(getActions().getShowChainAction());
		return controls;
	}

	private SpreadControls controls;

	/** Opens the tab on the strategy; see setStartedFlag. */
	public void open(SpreadStrategy strategy) {
		setStartedFlag(strategy);
	}

	public void close() {
		getTab().dispose();
	}

	public String getTitle() {
		
		// An empty workflow name falls back to the owner's name before normalizing.
		String name = getWorkflow().getName();
		if (!SpreadBase.altFlow)
			name = StringUtils.isEmpty(name) ? owner.getName() : name;
		return StringUtils.normalize(name);
	}

	public ActionHandler getActionHandler() {
		return this;
	}

	public void checkData() throws ActionException {
		// The invalidData flag is global: it is cleared before verification and reset afterwards
		// so other tables do not see this result.
		TableFlags.invalidData = false;
		gui.getQuoteTable().getTableModel().verify();
		activity.validate();
		boolean flag = TableFlags.invalidData;
		// In the normal flow, the check passes only if verification left invalidData false.
		if (!SpreadBase.altFlow)
			flag = !flag;
		TableFlags.invalidData = false;
		if (!flag)
			throw new trader.action.ActionException("data check failed");
	}

	private static final int DEFAULT_DELAY = 1000;
	private DelayedTask timer;
	private boolean started;

	/**
	 * Releases listeners and handles in this order; after this call the tab must not be used.
	 */
	public void destroy2() {
		filter.destroy();
		activity.destroyDelegate();
		rfqHandle.destroy();
		hotkeyHandle.destroy();
		selection.destroy();
		viewModel.destroy();
		workflow.getModel().destroy();
	}

	public void startTimer() {
		boolean flag = SpreadBase.altFlow;
		if (!flag) {
			// Once started, the refresh timer is not scheduled again; the timer is created lazily
			// and reused after that.
			if (started)
				return;
			if (timer == null)
				timer = DelayedTask.create(DEFAULT_DELAY, new SpreadRefreshTask(this));
		}
		// With altFlow set the timer is never created here, so it must already exist.
		timer.schedule();
	}

	/** Same as getApi: the session the tab runs in. */
	public AppContext getAppContext() {
		return getApi();
	}

	/** Same as getTab: the window the tab is shown in. */
	public TradeWindow getWindow() {
		return getTab();
	}

	/** Same as setGui: the panel registers itself here while it is built. */
	public void setPanel(SpreadPanel panel) {
		setGui(panel);
	}

	/** The menu actions of the tab, made on first use. */
	public SpreadActions getActions() {
		if (actions == null)
			actions = new SpreadActions(this);
		return actions;
	}

	/** Where the tab's quotes come from: its pricing. */
	public SpreadPricing getQuoteSource() {
		return getPricing();
	}

	/** The drag and drop handler of the tab's tables and bars, made on first use. */
	public SpreadDragHandler getDragHandler() {
		if (dragHandler == null)
			dragHandler = new SpreadDragHandler(this);
		return dragHandler;
	}

	/** The spreads shown by the tab: its view model. */
	public SpreadViewModel getModel() {
		return getViewModel();
	}

	/** The hotkeys offered in the tab's hotkey menu. */
	public HotkeyMgr getHotkeyContext() {
		return getHotkeyMgr();
	}

	/** The kind of security the user must be allowed to trade to use the tab: combos. */
	public jfix.SecurityType getFeature() {
		return jfix.SecurityType.COMBO;
	}

	/** Releases the tab once its panel is destroyed. */
	public void dispose() {
		if (!disposed) {
			disposed = true;
			destroy2();
		}
	}

	/** The spread the tab was opened for; null for a tab made without one. */
	public SpreadBase getSpread() {
		return owner;
	}

	/** The workspace the tab belongs to, made on first use. */
	public SpreadWorkspace getWorkspace() {
		if (workspace == null)
			workspace = new SpreadWorkspace(this);
		return workspace;
	}

	private SpreadWorkspace workspace;
	private SpreadActions actions;
	private SpreadDragHandler dragHandler;
	private boolean disposed;

	static SpreadPanel getGuiOf(SpreadTab spreadTab) {
		return spreadTab.gui;
	}

	static TradeWindow tabof(SpreadTab tab) {
		return tab.tab;
	}

	static SpreadBase getOwner(SpreadTab tab) {
		return tab.owner;
	}

	static SpreadWorkflow getWorkflowOf(SpreadTab tab) {
		return tab.workflow;
	}

	static boolean isStarted(SpreadTab tab) {
		return tab.started;
	}

	/**
	 * Returns the value just stored, so a caller can set and test the flag in one step.
	 */
	static boolean setStarted(SpreadTab tab, boolean started) {
		tab.started = started;
		return started;
	}
}
