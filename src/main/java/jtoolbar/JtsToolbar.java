/*
 * Builds and maintains a trading client's toolbar: a model of ToolbarItem entries is turned into
 * button components, migrated from older saved layouts, and trimmed to what the account and
 * enabled features permit. The static items and arrays define the full layout, a compact layout,
 * and the items dropped when trading is not allowed. The constructor turns unlabeled, non-custom
 * entries into separators, creates the resizer and registers the theme listener. initialize then
 * inserts items added since the saved settings version, attaches drop-down actions, installs the
 * context menu, filters the models and calls refresh, which notifies listeners. The listener set
 * is created in initialize, so initialize must run before listeners are added, changes are fired
 * or destroy is called.
 */
package jtoolbar;

import feature.analystaction.ShowAnalystActionToolAction;
import feature.calendars.ShowCorporateEarningsAction;
import feature.calendars.ShowEconomicEventsCalendarAction;
import feature.company.fundamentals.types.DataStatus;
import feature.lineup.ShowDailyLineupAction;
import feature.rss.RssFeature;
import feature.rss.newswire.NewsSelection;
import feature.rss.newswire.SourceCapability;
import feature.selector.ActionRegistry;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.event.MouseEvent;
import java.beans.PropertyChangeListener;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

import javax.swing.BoxLayout;
import javax.swing.JComponent;
import javax.swing.JPanel;
import javax.swing.JToolBar;
import javax.swing.SwingUtilities;

import jalrotor.AccountSupport;

import jclient.AppContext;
import jclient.ClassicToolbar;
import jclient.page.HotkeyActionWrapper;
import jclient.page.Pages;
import jclient.page.WorkspaceHelper;
import jclient.popup.PopupMenuFactory;
import jclient.popup.PopupMouseHandler;

import pelbetec.AddToRebalanceAction;
import pelbetec.HotkeyMgr;
import pelbetec.IbisBOpenFundamentalsAction;
import pelbetec.OpenFundamentalsAction;
import pelbetec.ShowNewsInternallyAction;
import pelbetec.ShowNewsInternallyAction.NewsHotkeyMode;
import pelbetec.ShowResearchNewsWindowAction;
import pelbetec.ShowTopNewsWindowAction;
import pelbetec.ActionSource;

import belvalio.ToolbarSetting;

import veldaren.ThemeableButton;
import veldaren.ToolBarButton;
import veldaren.plaf.GradientBorder;
import veldaren.plaf.DefaultColorsFactory;

import jutils.BooleanHolder;
import jutils.BooleanSource;
import jutils.TextUtils;

import trader.action.HotkeyBindableAction;
import trader.common.IntegratedTicketKind;
import trader.common.ImageCatalog;
import trader.common.ToolbarResizer;
import trader.common.tag.ActionTags;
import trader.tab.BaseInputPanel;

import obtator.trader.common.traverse.TraverseScope;

/**
 * The items below are static and shared by every toolbar instance, so setActions calls made in one
 * toolbar's initialize change the drop-downs seen by all of them. Per-instance state is the model
 * inherited from ToolbarContext, the resizer, the context menu, the listener set and the two
 * action registries.
 */
public class JtsToolbar extends ToolbarContext implements Serializable, IntegratedTicketKind {

	private static final long serialVersionUID = 1L;

	/**
	 * Popup factories for the trades and short-lending items; being static, every toolbar's items
	 * use these same two factory instances.
	 */
	private static final PopupMenuFactory tradesPopupFactory = new TradesPopupFactory();
	private static final PopupMenuFactory slbPopupFactory = new SlbPopupFactory();

	//--------------------------------------------------------------------------- Static members.
	public static final boolean ENABLED = true;

	//--------------------------------------------------------------------------- Toolbar items.
	public static ToolbarItem orderItem = new ToolbarItem("Order", "order", Pages.ORDER);
	/**
	 * Each item pairs a label key, either literal or taken from ActionTags, with a second string
	 * and a Pages entry. The migration, filtering and insert-index code finds these exact
	 * instances with indexOf, contains and remove.
	 */
	public static ToolbarItem orderWizardItem = new ToolbarItem(ActionTags.ORDER_WIZARD.getKey(), "owizard", Pages.ORDER_WIZARD);
	public static ToolbarItem transmitItem = new ToolbarItem("Transmit", "xmit", Pages.TRANSMIT);
	public static ToolbarItem cancelItem = new ToolbarItem("Cancel", "cancel", Pages.CANCEL);
	public static ToolbarItem accountItem = new ToolbarItem("Account", "acbal", Pages.ACCOUNT);
	public static ToolbarItem tradesItem = new ToolbarItem(ActionTags.TRADES.getKey(), "trades", Pages.TRADES, tradesPopupFactory);
	public static ToolbarItem marketItem = new ToolbarItem("Market", "market", Pages.MARKET);
	public static ToolbarItem addTickerItem = new ToolbarItem("Add_Ticker", "addsymb", Pages.ADD_TICKER);
	public static ToolbarItem webTicketItem = new ToolbarItem("Web_Ticket", "web_ticket", Pages.WEB_TICKET);
	public static ToolbarItem cancelMisTradeItem = new ToolbarItem("Cancel_MisTrade", "web_cancel", Pages.CANCEL_MISTRADE);
	public static ToolbarItem csChatItem = new ToolbarItem("Cs_Chat", "cs_chat", Pages.CS_CHAT);
	public static ToolbarItem newsItem = new ToolbarItem(ActionTags.NEWS.getKey(), "news", Pages.NEWS);
	public static ToolbarItem chartsItem = new ToolbarItem(ActionTags.CHARTS.getKey(), "charts", Pages.CHARTS);
	public static ToolbarItem integratedTicketItem = new ToolbarItem(ActionTags.INTEGRATED_TICKET.getKey(), "integrated_ticket", Pages.INTEGRATED_TICKET);
	public static ToolbarItem bulletinItem = new ToolbarItem(ActionTags.BULLETIN.getKey(), "bulletin", Pages.BULLETIN);
	public static ToolbarItem traderChatItem = new ToolbarItem("Trader_Chat", "chat", Pages.TRADER_CHAT);
	public static ToolbarItem massComboItem = new ToolbarItem("Open_Mass_Combo", "combo", Pages.MASS_COMBO);
	public static ToolbarItem bookTraderItem = new ToolbarItem(ActionTags.BOOK_TRADER.getKey(), "book_trader", Pages.BOOK_TRADER);
	public static ToolbarItem marketDepthItem = new ToolbarItem(ActionTags.MARKET_DEPTH.getKey(), "mkt_depth", Pages.MARKET_DEPTH);
	public static ToolbarItem optionTraderItem = new ToolbarItem("Option_Trader", "opt_trader", Pages.OPTION_TRADER);
	public static ToolbarItem optRolloverItem = new ToolbarItem(ActionTags.OPTION_ROLLOVER.getKey(), "opt_rollover", Pages.OPTION_ROLLOVER);
	public static ToolbarItem optWriteItem = new ToolbarItem(ActionTags.OPTION_WRITE.getKey(), "opt_write", Pages.OPTION_WRITE);
	public static ToolbarItem mergerArbItem = new ToolbarItem("Merger_Arbitrage_Combo_Toolbar", "merger_arb", Pages.MERGER_ARBITRAGE);
	public static ToolbarItem basketItem = new ToolbarItem(ActionTags.BASKET.getKey(), "basket", Pages.BASKET);
	public static ToolbarItem indexTraderItem = new ToolbarItem("Index_Trader", "index_trader", Pages.INDEX_TRADER);
	public static ToolbarItem blotterItem = new ToolbarItem("Blotter", "blotter", Pages.BLOTTER);
	public static ToolbarItem scannerItem = new ToolbarItem("Mkt_Scanner", "Scanner", Pages.SCANNER);
	public static ToolbarItem configurationItem = new ToolbarItem("Global_Configuration", "configuration", Pages.CONFIGURATION);
	public static ToolbarItem helpToggleItem = new ToolbarItem("Toggle_Hlp", "qmark", Pages.TOGGLE_HELP);
	public static ToolbarItem alertsItem = new ToolbarItem("Alerts", "alerts", Pages.ALERTS);
	public static ToolbarItem rebalanceItem = new ToolbarItem("Rebalance", "rebalance", Pages.REBALANCE);
	public static ToolbarItem spreadItem = new ToolbarItem(ActionTags.SPREAD.getKey(), "spread", Pages.SPREAD);
	public static ToolbarItem scaleTraderItem = new ToolbarItem(ActionTags.SCALE_TRADER.getKey(), "scale_trader", Pages.SCALE_TRADER);
	public static ToolbarItem fxItem = new ToolbarItem(ActionTags.FX.getKey(), "fx", Pages.FX);
	public static ToolbarItem oatsItem = new ToolbarItem(ActionTags.OATS.getKey(), "oats", Pages.OATS);

	/**
	 * Page-level and all-orders variants of transmit and cancel, listed next to the single-order
	 * items in the layout arrays.
	 */
	public static ToolbarItem cancelPageItem = new ToolbarItem("Order_Item_13_Txt", "cancel_page", Pages.CANCEL_PAGE);
	public static ToolbarItem transmitPageItem = new ToolbarItem("Order_Item_10_Txt", "transmit_page", Pages.TRANSMIT_PAGE);
	public static ToolbarItem cancelAllItem = new ToolbarItem("Order_Item_14_Txt", "cancel_all", Pages.CANCEL_ALL);
	public static ToolbarItem transmitAllItem = new ToolbarItem(ActionTags.TRANSMIT_ALL.getKey(), "transmit_all", Pages.TRANSMIT_ALL);
	public static ToolbarItem detailsItem = new ToolbarItem(ActionTags.DETAILS.getKey(), "details", Pages.DETAILS);

	public static ToolbarItem relevantEfpsItem = new ToolbarItem("Relevant_EFPs", "portfolio_enh", Pages.RELEVANT_EFPS);
	public static ToolbarItem timeAndSalesItem = new ToolbarItem(ActionTags.TIME_AND_SALES.getKey(), "time_and_sales", Pages.TIME_AND_SALES);
	public static ToolbarItem treasuriesItem = new ToolbarItem("Treasuries", "treasury_seal", Pages.TREASURIES);
	public static ToolbarItem topicChooserItem = new ToolbarItem("Topic_Chooser", "news_topic_chooser", Pages.TOPIC_CHOOSER);
	public static ToolbarItem greekPortfolioItem = new ToolbarItem("Greek_Portfolio", "greek_portfolio", Pages.GREEK_PORTFOLIO);
	public static ToolbarItem mutualFundsItem = new ToolbarItem("Mutual_Funds", "mutual_fund", Pages.MUTUAL_FUNDS);
	public static ToolbarItem contractSearchItem = new ToolbarItem("Contract_Search", "search_contract_name",
			Pages.CONTRACT_SEARCH);
	/**
	 * Uses the longer constructor, with label text and tip text from ActionTags and a null last
	 * argument. initialize gives it nine fundamentals views, and createComponent registers its
	 * button with the fundamentals component registry.
	 */
	public static ToolbarItem fundamentalsItem = new ToolbarItem("Fundamentals",
			ActionTags.FUNDAMENTALS.getText(), ActionTags.FUNDAMENTALS_TIP.getText(), "fundamental", Pages.FUNDAMENTALS, null);
	/** The item whose button gets the special component: the fundamentals item. */
	public static final ToolbarItem SPECIAL_ITEM = fundamentalsItem;
	/**
	 * filterItems removes this item together with ibisResearchButtonItem when no news source has
	 * the research capability and the analyst action tool is unavailable.
	 */
	public static ToolbarItem ibisResearchItem = new ToolbarItem("IbisResearch", ActionTags.IBIS_RESEARCH.getText(),
			ActionTags.IBIS_RESEARCH_TIP.getText(), "equity_research_32x32", Pages.IBIS_RESEARCH, null, true);
	/**
	 * filterItems removes this item when the quote matrix feature is off.
	 */
	public static ToolbarItem quoteMatrixItem = new ToolbarItem(ActionTags.QUOTE_MATRIX.getKey(), "quote_matrix", Pages.QUOTE_MATRIX);
	public static ToolbarItem accDistItem = new ToolbarItem("Acc_Dist", "ac_di_algo", Pages.ACC_DIST);
	/**
	 * Carries the short-lending popup factory. The version-13 migration inserts it after trades
	 * (or after details), and filterItems removes it when SLB is not enabled.
	 */
	public static ToolbarItem slbItem = new ToolbarItem(ActionTags.SLB.getKey(), "slb_page", Pages.SLB, slbPopupFactory);
	public static ToolbarItem portfolioCalendarItem = new ToolbarItem(ActionTags.PORTFOLIO_CALENDAR.getKey(), ActionTags.PORTFOLIO_CALENDAR.getText(),
			ActionTags.PORTFOLIO_CALENDAR_TIP.getText(), "portfolio_calendar", Pages.PORTFOLIO_CALENDAR, null);
	public static ToolbarItem quoteDetailsItem = new ToolbarItem(ActionTags.QUOTE_DETAILS.getKey(), "quote_details", Pages.QUOTE_DETAILS);
	/**
	 * filterItems never keeps this item or earningsCalendarItem: if either is in a model, both are
	 * removed and earningsCalendarItem2 is put at the position of the one found.
	 */
	public static ToolbarItem economicCalendarItem = new RseCalendarToolbarItem(ActionTags.ECONOMIC_CALENDAR.getKey(), "economic_calendar",
			Pages.ECONOMIC_CALENDAR);
	/**
	 * Replaced in the same way as economicCalendarItem, by the combined calendar item.
	 */
	public static ToolbarItem earningsCalendarItem = new RseCalendarToolbarItem(ActionTags.EARNINGS_CALENDAR.getKey(), "earnings_calendar",
			Pages.EARNINGS_CALENDAR);
	/**
	 * The combined calendar item that replaces the two above. initialize gives it the optional
	 * daily lineup plus the five calendar actions from createCalendarActions.
	 */
	public static ToolbarItem earningsCalendarItem2 = new RseCalendarToolbarItem(ActionTags.CALENDARS.getKey(), "earnings_calendar",
			Pages.EARNINGS_CALENDAR);
	/**
	 * Its actions are rebuilt on every refresh by updateNewsActions, and set to null when the RSS
	 * feature is disabled.
	 */
	public static ToolbarItem rssItem = new ToolbarItem(ActionTags.RSS.getKey(), "rss", Pages.RSS, true);
	public static ToolbarItem newWindowItem = new ToolbarItem(ActionTags.NEW_WINDOW.getKey(),
			ActionTags.NEW_WINDOW.getText(), ActionTags.NEW_WINDOW_TIP.getText(), "new_window", Pages.NEW_WINDOW, null);
	/**
	 * Launch button of the IBISb group; PRIMARY_ITEM refers to this same instance.
	 */
	public static ToolbarItem ibisBLaunchItem = new IBISbToolbarItemButton("IbisBLaunch", ActionTags.IBISB_LAUNCH.getText(), Pages.IBISB_LAUNCH, 0, 8, true);
	/**
	 * Calendar button of the IBISb group. initialize fills it from createIbisBCalendarActions.
	 */
	public static ToolbarItem ibisBCalendarItem = new IBISbToolbarItemButton("IbisBCalendar", ActionTags.IBISB_CALENDAR.getText(), Pages.EARNINGS_CALENDAR);
	/**
	 * News button of the IBISb group. Its actions are rebuilt on each refresh while RSS is
	 * enabled.
	 */
	public static ToolbarItem ibisBNewsItem = new IBISbToolbarItemButton("IbisBNews", ActionTags.RSS.getText(), "News_Tip", Pages.RSS);
	/**
	 * Fundamentals button of the IBISb group. It gets ten or eight views depending on the
	 * full-fundamentals feature.
	 */
	public static ToolbarItem ibisBFundamentalsItem = new IBISbToolbarItemButton("IbisBFundamentals", ActionTags.FUNDAMENTALS.getText(), "Fundamentals_Tip", Pages.IBISB_FUNDAMENTALS);
	/**
	 * The group item: the launch button plus three child buttons. addIbisBGroup inserts it after
	 * trades with a separator in front, and filterItems drops it when IBISb is not supported.
	 */
	public static ToolbarItem ibisBGroupItem = new IBISbToolbarItem(ActionTags.IBISB.getKey(), ibisBLaunchItem, new ToolbarItem[]{ ibisBCalendarItem, ibisBNewsItem, ibisBFundamentalsItem });
	/**
	 * Stand-alone research button. It receives its own action array, built by the same
	 * createResearchActions call as ibisResearchItem.
	 */
	public static ToolbarItem ibisResearchButtonItem = new IBISbToolbarItemButton("IbisResearch", ActionTags.IBIS_RESEARCH.getText(), ActionTags.IBIS_RESEARCH_TIP.getKey(), Pages.IBIS_RESEARCH, true);

	/** The button added for sessions that have the extra toolbar button: the account item. */
	public static final ToolbarItem EXTRA_BUTTON = accountItem;
	/** The items of the anchor toolbar: the IBISb launch, calendar and fundamentals buttons and the research button. */
	public static final ToolbarItem PRIMARY_ITEM = ibisBLaunchItem;
	/**
	 * These names refer to the same static instances as the IBISb items above, so changing an
	 * alias's actions changes the group's button as well.
	 */
	public static final ToolbarItem OPTIONAL_ITEM = ibisBCalendarItem;
	public static final ToolbarItem SECONDARY_ITEM = ibisBFundamentalsItem;
	public static final ToolbarItem RESEARCH_ITEM = ibisResearchButtonItem;

	/**
	 * Holds the fundamentals button's registration. createComponent destroys and refills it each
	 * time that button is built, and destroy releases it.
	 */
	private final ActionRegistry stateRegistry = new ActionRegistry(true);
	/**
	 * Handed to every ToolbarPanel that createComponent builds; released in destroy.
	 */
	private final ActionRegistry tooltipRegistry = new ActionRegistry(true);

	//--------------------------------------------------------------------------- Static arrays of items.
	public static final ToolbarItem[] defaultItems = {
		JtsToolbar.newWindowItem,           // New Window
		JtsToolbar.orderItem,               //  Order
		JtsToolbar.integratedTicketItem,    //  Integrated Ticket
		JtsToolbar.contractSearchItem,      //  Contract Search
		JtsToolbar.orderWizardItem,         //  Order Wizard.
		SeparatorItem.create(),             //  Sep
		JtsToolbar.transmitItem,            //  Transmit
		JtsToolbar.transmitPageItem,        //  Transmit Page
		JtsToolbar.transmitAllItem,         //  Transmit All
		SeparatorItem.create(),             //  Sep
		JtsToolbar.cancelItem,              //  Cancel
		JtsToolbar.cancelPageItem,          //  Cancel Page
		JtsToolbar.cancelAllItem,           //  Cancel All
		SeparatorItem.create(),             //  Sep
		JtsToolbar.accountItem,             //  Acct Bal
		JtsToolbar.tradesItem,              //  Trades
		JtsToolbar.detailsItem,             //  Details
		JtsToolbar.slbItem,                 //  Short Lending
		SeparatorItem.create(),             //  Sep
		JtsToolbar.ibisBGroupItem,          //  IBISb
		SeparatorItem.create(),             //  Sep
		JtsToolbar.bookTraderItem,          //  Book Trader
		JtsToolbar.marketDepthItem,         //  Market Depth
		JtsToolbar.optionTraderItem,        //  Option Trader
		JtsToolbar.basketItem,              //  Basket
		JtsToolbar.indexTraderItem,         //  Index Trader
		JtsToolbar.blotterItem,             //  Blotter
		JtsToolbar.accDistItem,             //  AccDist
		JtsToolbar.scannerItem,             //  Scanner
		JtsToolbar.relevantEfpsItem,        //  Relevant EFPs
		JtsToolbar.massComboItem,           //  Mass Combo
		JtsToolbar.mergerArbItem,           //  Merger Arbitrage
		JtsToolbar.alertsItem,              //  Alerts
		JtsToolbar.rebalanceItem,           //  Rebalance
		JtsToolbar.spreadItem,              //  Spread
		JtsToolbar.scaleTraderItem,         //  Scale Trader
		JtsToolbar.fxItem,                  //  FX
		JtsToolbar.optWriteItem,            //  Option Write
		JtsToolbar.optRolloverItem,         //  Option Rollover
		JtsToolbar.oatsItem,                //  OATS
		SeparatorItem.create(),             //  Sep
		JtsToolbar.chartsItem,              //  Charts
		JtsToolbar.timeAndSalesItem,        //  Time & Sales
		JtsToolbar.treasuriesItem,          //  Treasuries
		JtsToolbar.topicChooserItem,        //  Topic Chooser
		JtsToolbar.mutualFundsItem,         //  Mutual Funds
		SeparatorItem.create(),             //  Sep
		JtsToolbar.marketItem,              //  Market
		JtsToolbar.addTickerItem,           //  Add Ticker
		SeparatorItem.create(),             //  Sep
		JtsToolbar.webTicketItem,           //  Web Ticket
		JtsToolbar.cancelMisTradeItem,      //  Cancel_MisTrade
		JtsToolbar.csChatItem,              //  Cs Chat
		SeparatorItem.create(),             //  Sep
		JtsToolbar.rssItem,                 //  RSS
		JtsToolbar.portfolioCalendarItem,   //  Portfolio Calendar
		JtsToolbar.earningsCalendarItem2,   //  Earnings/Economic Calendars
		JtsToolbar.fundamentalsItem,        //  Fundamentals
		JtsToolbar.newsItem,                //  News.
		JtsToolbar.ibisResearchItem,        //  IBIS Research
		JtsToolbar.bulletinItem,            //  Bulletin Board
		JtsToolbar.traderChatItem,          //  Trader Chat.
		JtsToolbar.quoteMatrixItem,         //  Quote Matrix.
		JtsToolbar.quoteDetailsItem,        //  Quote Details
		SeparatorItem.create(),             //  Sep
		JtsToolbar.configurationItem,        // Config
		JtsToolbar.greekPortfolioItem,       // Greek Portfolio
	};

	/**
	 * loadDefaults fills an empty model from this array, not from defaultItems.
	 * compactToolbarModel is built from it as well.
	 */
	public static final ToolbarItem[] compactItems = {
		JtsToolbar.orderItem,               //  Order
	    JtsToolbar.integratedTicketItem,    //  Integrated Ticket.
		SeparatorItem.create(),             //  Sep
		JtsToolbar.accountItem,             //  Acct Bal
		JtsToolbar.tradesItem,              //  Trades
		SeparatorItem.create(),             //  Sep
		JtsToolbar.bookTraderItem,          //  Book Trader
		JtsToolbar.marketDepthItem,         //  Market Depth
		JtsToolbar.optionTraderItem,        //  Option Trader
		JtsToolbar.basketItem,              //  Basket
		JtsToolbar.indexTraderItem,         //  Index Trader
		JtsToolbar.scannerItem,             //  Scanner
		JtsToolbar.relevantEfpsItem,        //  Relevant EFPs
		JtsToolbar.massComboItem,           //  Mass Combo
		JtsToolbar.alertsItem,              //  Alerts
		JtsToolbar.rebalanceItem,           //  Rebalance
		JtsToolbar.spreadItem,              //  Spread
		JtsToolbar.fxItem,                  //  FX
		SeparatorItem.create(),             //  Sep
		JtsToolbar.chartsItem,              //  Charts
		JtsToolbar.rssItem,                 //  RSS
		JtsToolbar.portfolioCalendarItem,   //  Portfolio Calendar
		JtsToolbar.newsItem,                //  News.
		SeparatorItem.create(),             //  Sep
		JtsToolbar.configurationItem,       //  Config
	};

	/**
	 * Removed, only from models other than defaultToolbarModel, when the account cannot trade.
	 * This is in addition to tradingOnlyItems, which contains neither entry.
	 */
	public static final ToolbarItem[] researchItems = {
		JtsToolbar.bookTraderItem,          //  Book Trader
		JtsToolbar.fxItem,                  //  FX
	};

	/**
	 * filterItems removes every entry here from any model, defaults included, when
	 * tradingPermissions().allowsTradingAction() is false. The removal runs from the last entry to
	 * the first.
	 */
	public static final ToolbarItem[] tradingOnlyItems = {
    	JtsToolbar.orderItem,                //  Order
    	JtsToolbar.integratedTicketItem,     //  Integrated Order Entry
    	JtsToolbar.orderWizardItem,          //  Order Wizard.
    	JtsToolbar.transmitItem,             //  Transmit
    	JtsToolbar.transmitPageItem,         //  Transmit Page
    	JtsToolbar.transmitAllItem,          //  Transmit All
    	JtsToolbar.cancelItem,               //  Cancel
    	JtsToolbar.cancelPageItem,           //  Cancel Page
    	JtsToolbar.cancelAllItem,            //  Cancel All
    	JtsToolbar.accountItem,              //  Acct Bal
    	JtsToolbar.tradesItem,               //  Trades
    	JtsToolbar.slbItem,                  //  Short Lending
    	JtsToolbar.indexTraderItem,          //  Index Trader
    	JtsToolbar.blotterItem,              //  Blotter
    	JtsToolbar.accDistItem,              //  AccDist
		JtsToolbar.mergerArbItem,            //  Merger Arbitrage
    	JtsToolbar.rebalanceItem,            //  Rebalance
    	JtsToolbar.spreadItem,               //  Spread
    	JtsToolbar.scaleTraderItem,          //  Scale Trader
    	JtsToolbar.optWriteItem,             //  Option Write
    	JtsToolbar.optRolloverItem,          //  Option Rollover
    	JtsToolbar.basketItem,               //  Basket
    	JtsToolbar.relevantEfpsItem,         //  Relevant EFPs
    	JtsToolbar.oatsItem,                 //  OATS
    	JtsToolbar.treasuriesItem,           //  Treasuries
    	JtsToolbar.mutualFundsItem,          //  Mutual Funds
    	JtsToolbar.cancelMisTradeItem,       //  Cancel_MisTrade
    	JtsToolbar.portfolioCalendarItem,    //  Portfolio Calendar
    	JtsToolbar.greekPortfolioItem,       //  Greek Portfolio
    	JtsToolbar.topicChooserItem,         //  Topic Chooser
    	JtsToolbar.ibisBGroupItem,           //  IBIS Button Group
    	};

	//--------------------------------------------------------------------------- Default models.
	public static Toolbar defaultToolbarModel = new Toolbar(defaultItems);
	/**
	 * Both models are static. initialize filters them with the current AppContext, so the trimming
	 * applies to every toolbar that reads them afterwards.
	 */
	public static Toolbar compactToolbarModel = new Toolbar(compactItems);

	/**
	 * Pin state of the order wizard button, the only item getPinState answers for. It is static,
	 * so all toolbars share one value.
	 */
	private static final BooleanHolder pinState = new BooleanHolder();

	//--------------------------------------------------------------------------- Instance members.
	private ToolbarResizer resizer;
	/**
	 * Created once by installContextMenu. Until then addImpl attaches no mouse listener to added
	 * components.
	 */
	private transient PopupMouseHandler contextMenu;
	/**
	 * Read through isCompact and isCompactToolbar. In addBar, a compact bar gets a gradient border
	 * and a wrapper panel.
	 */
	private transient boolean compact;
	/**
	 * Raw set of BulkQuery listeners, created in initialize. A HashSet ignores duplicate
	 * registrations and does not keep the order of notification.
	 */
	private transient Set listeners;
	/**
	 * Registered with the AppContext property support in the constructor and removed in destroy.
	 * Without destroy, the context keeps a reference to this toolbar.
	 */
	private final transient PropertyChangeListener themeListener = new ThemeChangeListener(this);

	public boolean isCompact() {
		return compact;
	}

	protected ToolbarResizer getResizer() {
		return resizer;
	}

	private static AppContext getAppContext() {
		// Every AppContext lookup in this class goes through this singleton accessor.
		return AppContext.getInstance();
	}

	/** True when the host is sized by another component, whose replacement the resizer must follow. */
	public static boolean tracksHierarchy(IntegratedTicketKind host) {
		// Compares by identity: true only when getSizingComponent() returns an object other than
		// the host itself.
		return host.getSizingComponent() != host;
	}

	private java.awt.Window toolbarOwner;

	/** The window the toolbar belongs to. */
	public java.awt.Window getToolbarOwner() {
		return toolbarOwner;
	}

	public void setToolbarOwner(java.awt.Window toolbarOwner) {
		this.toolbarOwner = toolbarOwner;
	}

	//------------------------------------------------------------------------------ JtsToolbar()
	public JtsToolbar(ToolbarSetting setting, boolean compact) {
		super.setting = setting;
		this.compact = compact;

		// Replaces in place every non-custom item whose label key is empty with a new separator,
		// so the size and the loop index stay valid. Example: [Order, X with empty key, Trades]
		// becomes [Order, Sep, Trades].
		for (int i = 0; i < getModel().size(); i++) {
			ToolbarItem item = getModel().getItem(i);
			if (TextUtils.isEmpty(item.getLabelKey()) && !item.isCustom()) {
				getModel().remove(i);
				getModel().add(i, SeparatorItem.create());
			}
		}// for i

		// Must exist before any component is added, because the add and removeAll overrides call
		// it.
		this.resizer = new ToolbarResizer(this);

		// Set the floatable status to false.
		setFloatable(false);

		// Set border painted to false.
		setBorderPainted(false);

		// Paired with the removeListener call in destroy.
		getAppContext().propertySupport().addListener(themeListener);
	}// JtsToolbar()

	//------------------------------------------------------------------------------------ isCompactToolbar()

	/**
	 * Returns true if the bar is a JtsToolbar and its isCompact() returns true.
	 */

	public static boolean isCompactToolbar( Object bar) {
		// Null and objects that are not JtsToolbar instances both give false; only a JtsToolbar's
		// own isCompact result can make this true.
		boolean compactToolbar = false;
		if( bar == null)
			return compactToolbar;
		if( bar instanceof JtsToolbar)
			compactToolbar = ((JtsToolbar) bar).isCompact();
		return compactToolbar;
	}

	/**
	 * Returns early if the bar is already inside the frame, so repeated calls do not add it twice.
	 * A compact bar is placed in a transparent X-axis BoxLayout panel at BorderLayout.NORTH, and a
	 * JPanel frame is made non-opaque with its parent's background set to the bar's. Any other bar
	 * goes straight to NORTH. The frame is assumed to use a BorderLayout.
	 */
	public static void addBar(Container frame, JToolBar bar) {
		if (frame.isAncestorOf(bar))
			return;

		if( isCompactToolbar(bar)) {
			bar.setBorder( new GradientBorder(DefaultColorsFactory.getInstance().getToolbarGradientTop(), DefaultColorsFactory.getInstance().getToolbarGradientBottom()));

			JPanel panel = new ToolbarBackgroundPanel();
			panel.setOpaque(false);

			if (frame instanceof JPanel) {
				((JPanel) frame).setOpaque(false);
				if (frame.getParent() != null)
					frame.getParent().setBackground(bar.getBackground());
			}

			frame.add(panel, BorderLayout.NORTH);

			panel.setLayout(new BoxLayout(panel, BoxLayout.X_AXIS));
			panel.setBackground(bar.getBackground());

			panel.add(bar);
		} else
			frame.add(bar, BorderLayout.NORTH);
	}

	/**
	 * Reverses addBar: when the toolbar's parent is not the frame, it is the compact wrapper
	 * panel, and that whole panel is removed. Otherwise the toolbar itself is removed. A null
	 * frame or toolbar does nothing.
	 */
	public static void removeToolbar(Container frame, JtsToolbar toolbar) {
		if (frame == null || toolbar == null)
			return;

		if (toolbar.getParent() != null && frame != toolbar.getParent()) {
			frame.remove(toolbar.getParent());
			return;
		}
		frame.remove(toolbar);
	}

	@Override
	public void removeAll() {
		// The resizer is cleared as well, so it keeps no entries for components that are no longer
		// children.
		super.removeAll();

		resizer.clear();
	}

	@Override
	public Component add(Component component) {
		// Starts as this, which is what a caller gets back when ToolBarButtonPanel.MODE is not 0,
		// in which case nothing is added.
		Component result = this;
		if (ToolBarButtonPanel.MODE == 0) {
			// The resizer may refuse a component. The component is still returned, so addItem's
			// "== item" test reports true even when nothing was added.
			if (resizer.accepts(component)) {
				super.add(component);
			}
			result = component;
		}

		return result;
	}

	//------------------------------------------------------------------------------------- initialize()
	@Override
	public void initialize(BaseInputPanel inputPanel) {

		// The base class initializes first; the version checks and model edits below rely on its
		// state.
		super.initialize(inputPanel);

		// A brand-new setting with an empty model is filled from compactItems by loadDefaults
		// before any migration step runs.
		if (getModel().size() == 0) {
			loadDefaults(inputPanel);
		}

		// Each step inserts an item only when the saved version predates it and the item is
		// missing. The version becomes 13 at the end, so the steps run once per upgrade and do not
		// bring back items removed later. Example: a layout saved at version 5 without a spread
		// item gets spread inserted right after rebalance, then the later steps run in turn.
		if (getVersion() < 1 && getModel().indexOf(traderChatItem) == -1) {
			addItemNear(traderChatItem, bulletinItem);
		}

		// Insert Alerts button when the new version is detected.
		if (getVersion() < 3 && getModel().indexOf(alertsItem) == -1)
			getModel().insertItem(alertsInsertIndex(), alertsItem);

		if ( getVersion() < 5 && getModel().indexOf( rebalanceItem) == -1)
			getModel().insertItem( rebalanceInsertIndex(), rebalanceItem);

		if ( getVersion() < 6 && getModel().indexOf( spreadItem) == -1)
			getModel().insertItem( spreadInsertIndex(), spreadItem);

		if ( getVersion() < 7 && getModel().indexOf( oatsItem) == -1)
			getModel().insertItem( oatsInsertIndex(), oatsItem);

		if ( getVersion() < 8 && getModel().indexOf( fxItem) == -1)
			getModel().insertItem( fxInsertIndex(), fxItem);

		if ( getVersion() < 9 && getModel().indexOf( relevantEfpsItem) == -1)
			getModel().insertItem( efpsInsertIndex(), relevantEfpsItem);

		if ( getVersion() < 11 && getModel().indexOf( webTicketItem) == -1)
			getModel().insertItem( webTicketInsertIndex(), webTicketItem);

		// Placed at the index webTicketInsertIndex computes, one past the Relevant EFPs insert
		// position, at the point where the web ticket step has already run.
		if ( getVersion() < 12 && getModel().indexOf( scaleTraderItem) == -1)
			getModel().insertItem( webTicketInsertIndex(), scaleTraderItem);

		if (getVersion() < 13 && getModel().indexOf(slbItem) == -1)
			getModel().insertItem(slbInsertIndex(), slbItem);

		// Also called from refresh. Its own checks keep it from adding the group twice.
		addIbisBGroupIfNeeded();

		// Done once per setting: the flag is set before the insert, so an account item the user
		// removes later is not added back. accountInsertIndex returns the trades (or details)
		// index itself, so the item goes in front of it.
		if (getAppContext().isLimitedAccount() && getAppContext().showsAccountButton() && !getAppContext().settings().toolbarSettings().isAccountItemAdded()) {
			getAppContext().settings().toolbarSettings().setAccountItemAdded(true);

			if (getModel().indexOf(accountItem) == -1) {
				getModel().add(accountInsertIndex(getModel()), accountItem);
			}
		}

		// These static items receive fresh action arrays bound to this input panel's hotkey
		// manager each time any toolbar initializes.
		rebalanceItem.setActions(createRebalanceActions(inputPanel));
		fundamentalsItem.setActions(createFundamentalsActions(inputPanel));
		earningsCalendarItem2.setActions(createCalendarActions(inputPanel));
		ibisBCalendarItem.setActions(createIbisBCalendarActions(inputPanel));
		ibisBNewsItem.setActions(createIbisBNewsActions(inputPanel));
		ibisBFundamentalsItem.setActions(createIbisBFundamentalsActions(inputPanel));

		// Each research item gets its own array, built by separate but identical calls.
		ibisResearchItem.setActions(createResearchActions(inputPanel, ShowResearchNewsWindowAction.ACTION_SOURCE));
		ibisResearchButtonItem.setActions(createResearchActions(inputPanel, ShowResearchNewsWindowAction.ACTION_SOURCE));

		// Installed after the model is settled. It only takes effect for components added through
		// addImpl from now on.
		installContextMenu(getAppContext());

		// The help toggle is always stripped from the model, whatever the version.
		getModel().remove(helpToggleItem);

		// Cleans up separators left dangling by the migration and removal steps above.
		removeTrailingSeparators(getModel());

		// Must equal the highest threshold used above. A new migration step needs a higher
		// threshold, and this value raised to match it.
		setting.setVersion(13);
		// The shared default models are trimmed with this context. Because they are static, the
		// result applies to every toolbar.
		filterItems( getAppContext(), defaultToolbarModel);
		filterItems( getAppContext(), compactToolbarModel);

		// Created only once, so a second initialize keeps the listeners already registered.
		if (listeners == null)
			listeners = new HashSet();

		// Runs only after the listener set exists, since refresh fires a change event through it.
		refresh();
	}

	private static ToolbarAction createTopNewsAction(HotkeyMgr hotkeyMgr) {
		// One top-news source gives a direct hotkey-bindable action; several give a chooser
		// action; none gives null, which prepend then leaves out.
		List selections = getAppContext().newsManager().sources()
					.withCapability(SourceCapability.TOP_NEWS);
		return selections.size() == 1 ? new HotkeyBindableAction(hotkeyMgr, new ShowTopNewsWindowAction(), ActionTags.TOP_NEWS.getText()) : selections
					.size() > 1 ? new TopNewsChooserAction() : null;
	}

	/**
	 * The result starts with the analyst-actions entry if that tool is available, then an "all
	 * research" entry when any research source exists, then one entry per source. Example: tool
	 * available and two sources gives 4 actions; no tool and no sources gives an empty array.
	 */
	public static ToolbarAction[] createResearchActions(BaseInputPanel inputPanel, ActionSource source) {
		ArrayList actions = new ArrayList();
		if (!ShowAnalystActionToolAction.isUnavailable())
			actions.add(new HotkeyBindableAction(inputPanel.getHotkeyMgr(), new ShowAnalystActionToolAction(ActionTags.ANALYST_ACTIONS), ActionTags.ANALYST_ACTIONS, ImageCatalog.ANALYST_ACTIONS));
		List selections = getAppContext().newsManager().sources().withCapability(SourceCapability.RESEARCH);
		if (!selections.isEmpty())
			actions.add(new HotkeyBindableAction(inputPanel.getHotkeyMgr(), source.createAction(null), ActionTags.ALL_RESEARCH));
		for (Iterator i = selections.iterator(); i.hasNext();) {
			NewsSelection selection = (NewsSelection) i.next();
			actions.add(new HotkeyBindableAction(inputPanel.getHotkeyMgr(), source.createAction(selection), selection.getSource().getName()));
		}
		return (ToolbarAction[]) actions.toArray(new ToolbarAction[actions.size()]);
	}

	private void addIbisBGroupIfNeeded() {
		// All conditions must hold: the group is absent, IBISb is enabled or available, auto-add
		// is allowed, the settings flag is still unset, and addIbisBGroup actually inserted it.
		// Setting the flag afterwards limits the auto-add to once per setting.
		if (!getModel().contains(ibisBGroupItem) && (getAppContext().features().isIbisBEnabled() || WorkspaceHelper.isIbisBAvailable()) && getAppContext().allowsIbisBAutoAdd()
					&& !getAppContext().settings().toolbarSettings().isIbisBGroupAdded() && addIbisBGroup()) {
			getAppContext().settings().toolbarSettings().setIbisBGroupAdded(true);
		}
	}

	/**
	 * Returns false and changes nothing when the group is already present.
	 */
	protected boolean addIbisBGroup() {
		boolean added = false;
		Toolbar toolbar = getModel();
		if (!toolbar.contains(ibisBGroupItem)) {
			// The group goes in first and the separator second, at the same index, so the
			// separator ends up in front of it. Example: Trades at 3 gives index 4 and [..,
			// Trades, Sep, IBISb, ..]. Without Trades, indexOf gives -1 and the index is 0.
			int index = indexAfterTrades(toolbar );
			toolbar.insertItem(index, ibisBGroupItem);
			toolbar.insertItem(index, SeparatorItem.create());
			added = true;
		}
		return added;
	}

	private void updateNewsActions() {
		// Actions are built with the main panel's hotkey manager, not the panel passed to
		// initialize. When RSS is disabled, only the rss item is cleared; the IBISb news actions
		// keep their previous value.
		if (!RssFeature.isDisabled()) {
			rssItem.setActions(createNewsActions(getAppContext().mainPanel()));
			ibisBNewsItem.setActions(createIbisBNewsActions(getAppContext().mainPanel()));
		} else {
			rssItem.setActions((ToolbarAction[]) null);
		}
	}

	protected void installContextMenu(AppContext appContext) {
		// The null check keeps the menu from being created or installed more than once.
		if (null == contextMenu) {
			contextMenu = new ToolbarContextMenu(this, appContext);
			contextMenu.install(this, TraverseScope.COMPONENT);
		}
	}

	@Override
	protected void addImpl(Component comp, Object constraints, int index) {
		// Must run first so the component is in the container before the mouse listener is
		// attached.
		super.addImpl(comp, constraints, index);
		if (ToolBarButtonPanel.MODE == 0) {
			if (comp == null) {
				return;
			}
		}
		// Only components added after installContextMenu get the listener. For button panels, only
		// the buttons present at this moment receive it as well.
		if (contextMenu != null) {
			comp.addMouseListener(contextMenu);
			// an item's buttons take the mouse events over it, so they hear the right-click too
			if (comp instanceof ToolBarButtonPanel) {
				for (Component button : ((ToolBarButtonPanel) comp).getComponents())
					button.addMouseListener(contextMenu);
			}
		}
	}// addImpl()

	//---------------------------------------------------------------------------------------- loadDefaults()
	@Override
	public void loadDefaults(BaseInputPanel inputPanel) {
		// The model is emptied first, then refilled. addItem only adds to the model when
		// ToolBarButtonPanel.MODE is 0.
		clearModel();

		// Add the compact toolbar items to the model.
		for( int i = 0; i < compactItems.length; i++)
			addItem(compactItems[i]);

		// Trims the freshly loaded compact items to this context.
		filterItems( getAppContext());
	}

	//---------------------------------------------------------------------------------------- filterItems()
	public void filterItems( AppContext appCtx) {
		filterItems(appCtx, getModel());
	}

	/**
	 * Removes items the context does not permit: account support, limited, standard or restricted
	 * client, and feature flags. Each remove call covers one item, and the same item may be named
	 * in several branches. The portfolio-calendar and research-item steps skip
	 * defaultToolbarModel. Separators are tidied at the end.
	 */
	private void filterItems(AppContext appCtx, Toolbar toolbar) {
		if (!AccountSupport.isAvailable())
			toolbar.remove(accountItem);

		if (appCtx.isLimitedAccount()) {
			toolbar.remove(rebalanceItem);
			toolbar.remove(relevantEfpsItem);
		}

		if (!appCtx.isStandardClient()) {
			toolbar.remove(marketItem);
			toolbar.remove(traderChatItem);
			toolbar.remove(webTicketItem);
			toolbar.remove(cancelMisTradeItem);
			toolbar.remove(csChatItem);
		}

		if (appCtx.isRestrictedClient()) {
			toolbar.remove(traderChatItem);
			toolbar.remove(relevantEfpsItem);
		}

		if (!appCtx.isOatsEnabled())
			toolbar.remove(oatsItem);

		if (!appCtx.isGreekPortfolioEnabled())
			toolbar.remove(greekPortfolioItem);

		if (!appCtx.features().isQuoteMatrixEnabled())
			toolbar.remove(quoteMatrixItem);

		if (!appCtx.isBlotterEnabled())
			toolbar.remove(blotterItem);

		if (!appCtx.features().isScannerEnabled())
			toolbar.remove(scannerItem);

		if (!appCtx.features().isAccDistEnabled())
			toolbar.remove(accDistItem);

		if (!appCtx.isSlbEnabled())
			toolbar.remove(slbItem);

		if (appCtx.hasOptionRestrictions()) {
			if (!appCtx.allowsOptionWrite()) {
				toolbar.remove(optWriteItem);
				toolbar.remove(optRolloverItem);
			}
		}

		boolean canTrade = appCtx.tradingPermissions().allowsTradingAction();

		// When the portfolio calendar is replaced, it is also removed from the static
		// defaultToolbarModel as a side effect of filtering any other model.
		if (toolbar != defaultToolbarModel) {
			boolean calAvail = false;

			if( appCtx.features().portfolioCalendar().isReplaced()) {
				calAvail = true;
				defaultToolbarModel.remove( portfolioCalendarItem);
			} else if( appCtx.features().portfolioCalendar().isHidden()) {
				calAvail = true;
			}
			if( calAvail && toolbar.indexOf( portfolioCalendarItem) != -1)
				toolbar.remove( portfolioCalendarItem);


			if (!canTrade) {
				// Book Trader and FX are removed here only from non-default models;
				// tradingOnlyItems handles the rest for every model.
				for (int i = researchItems.length - 1; i >= 0; i--) {
					toolbar.remove(researchItems[i]);
				}
			}
		}

		// Allowed when the account cannot trade or the window settings permit new windows; see
		// isNewWindowAllowed.
		if( !isNewWindowAllowed()) {
			toolbar.remove( newWindowItem);
		}

		if (!getAppContext().features().isQuoteDetailsEnabled())
			toolbar.remove(quoteDetailsItem);

		if (!canTrade) {
			for (int i = tradingOnlyItems.length - 1; i >= 0; i--) {
				toolbar.remove(tradingOnlyItems[i]);
			}
		}

		// Merges the separate calendars into one item at the position of the economic calendar, or
		// of the earnings calendar when the economic one is absent. Example: [Charts, Econ,
		// Earnings] gives index 1; both are removed, then the combined item is inserted at 1,
		// giving [Charts, Combined].
		if (toolbar.contains(economicCalendarItem) || toolbar.contains(earningsCalendarItem)) {
			int index = toolbar.indexOf(economicCalendarItem);
			if (index < 0)
				index = toolbar.indexOf(earningsCalendarItem);
			toolbar.remove(economicCalendarItem);
			toolbar.remove(earningsCalendarItem);
			toolbar.insertItem(index, earningsCalendarItem2);
		}

		// Mirrors createResearchActions: with no research source and no analyst tool, those
		// actions would be empty, so both research items are removed.
		if (getAppContext().newsManager().sources().withCapability(SourceCapability.RESEARCH).isEmpty() && ShowAnalystActionToolAction.isUnavailable()) {
			toolbar.remove(ibisResearchItem);
			toolbar.remove(ibisResearchButtonItem);
		}

		if (!WorkspaceHelper.isIbisBSupported()) {
			toolbar.remove(ibisBGroupItem);
		}

		// Undoes an earlier auto-add on user models when IBISb is supported but not enabled, and
		// clears the flag so a later auto-add can happen again.
		if( getAppContext().settings().toolbarSettings().isIbisBGroupAutoAdded() && toolbar != defaultToolbarModel && toolbar.contains( ibisBGroupItem) && WorkspaceHelper.isIbisBSupported() && !WorkspaceHelper.isIbisBEnabled()) {
			toolbar.remove( ibisBGroupItem);
			getAppContext().settings().toolbarSettings().setIbisBGroupAutoAdded(false);
		}

		removeTrailingSeparators(toolbar);
	}

	protected boolean isNewWindowAllowed() {
		// The window setting is consulted only for accounts that can trade; accounts that cannot
		// trade are always allowed.
		return !getAppContext().tradingPermissions().allowsTradingAction() || getAppContext().windowSettings().allowsNewWindow();
	}

	private static void removeTrailingSeparators(Toolbar toolbar) {
		// Walks backwards, so removing an entry never shifts one that has not yet been visited,
		// and a removal at the end makes the previous entry the new last one. Example: [Sep, A,
		// Sep, Sep, B, Sep] becomes [A, Sep, B].
		for (int i = toolbar.size() - 1; i >= 0; i--) {
			ToolbarItem item = toolbar.getItem(i);

			// Remove leading, trailing and doubled separators.
			if (item.isSeparator()) {
				if (i == 0 || i == toolbar.size() - 1 || (i < toolbar.size() - 1 && toolbar.getItem(i + 1).isSeparator())) {
					toolbar.remove(i);
				}
			}
		}
	}

	/**
	 * Only the order wizard item has a pin state; any other item gives null.
	 */
	public static BooleanSource getPinState(ToolbarItem item) {
		if (item == orderWizardItem) {
			return pinState;
		}
		return null;
	}

	/**
	 * Updates the shared state and this toolbar's order wizard button if it exists. Other
	 * toolbars' buttons pick up the value when createComponent next builds them.
	 */
	public void setPinned(boolean pinned) {
		pinState.set(pinned);

		ToolBarButtonPanel panel = getButtonPanel(orderWizardItem);
		if (null != panel) {
			panel.setPinned(pinState.get());
		}
	}

	public boolean isPinned() {
		return pinState.get();
	}

	/**
	 * Stores the color as the CUSTOM_BACKGROUND_KEY client property on the item's button and
	 * repaints it. An item without a button panel is ignored.
	 */
	public void setItemBackground(ToolbarItem item, Color color) {
		ToolBarButtonPanel panel = getButtonPanel(item);

		if (panel == null)
			return;
		ToolBarButton button = panel.getButton();
		button.putClientProperty("CUSTOM_BACKGROUND_KEY", color);
		button.repaint();
	}

	/**
	 * Returns the first item, in model order, that the owner reports owning. Returns null when
	 * none does, or when ToolBarButtonPanel.MODE is not 0.
	 */
	private ToolbarItem findItem(ColumnOwner sourcePanel) {
		ToolbarItem container = null;

		for (int i = 0; i < getModel().size(); i++) {
			ToolbarItem item = getModel().getItem(i);
			if (ToolBarButtonPanel.MODE == 0) {
				if (sourcePanel.owns(item)) {
					container = item;
					break;
				}
			}
		}
		return container;
	}

	/**
	 * Tries one past FX; without FX it falls back along the chain fx, spread, rebalance, alerts.
	 * Example: no FX, no spread, rebalance at 7 gives 8 for both spread and OATS.
	 */
	private int oatsInsertIndex() {
		int index = -1;

		if (index == -1)
			index = getModel().indexOf(fxItem);

		if (index == -1)
			index = fxInsertIndex();
		else
			index++;
		return index;
	}

	/**
	 * One past Spread, or Spread's own insert position when Spread is absent.
	 */
	private int fxInsertIndex() {
		int index = -1;

		if (index == -1)
			index = getModel().indexOf(spreadItem);

		if (index == -1)
			index = spreadInsertIndex();
		else
			index++;
		return index;
	}

	/**
	 * Returns the index of trades, else of details, else -1. It is not incremented, so the account
	 * item goes in front of the found item.
	 */
	public static int accountInsertIndex(Toolbar toolbar) {
		int index = -1;

		if (index == -1)
			index = toolbar.indexOf(tradesItem);

		if (index == -1)
			index = toolbar.indexOf(detailsItem);
		return index;
	}

	/** Where the extra button goes: the place of the account item. */
	public static int insertIndex(Toolbar toolbar) {
		return accountInsertIndex(toolbar);
	}

	private int indexAfterTrades(Toolbar toolbar) {
		// Trades absent gives -1 + 1 = 0, that is, the start of the model.
		return toolbar.indexOf(tradesItem) + 1;
	}

	/**
	 * One past Rebalance, or Rebalance's own insert position.
	 */
	private int spreadInsertIndex() {
		int index = -1;

		if (index == -1)
			index = getModel().indexOf(rebalanceItem);

		if (index == -1)
			index = rebalanceInsertIndex();
		else
			index++;
		return index;
	}

	/**
	 * One past Alerts, or Alerts' own insert position.
	 */
	private int rebalanceInsertIndex() {
		int index = -1;

		if (index == -1)
			index = getModel().indexOf(alertsItem);

		if (index == -1)
			index = alertsInsertIndex();
		else
			index++;
		return index;
	}

	/**
	 * One past the first of scanner, basket, index trader, option trader, market depth or book
	 * trader found in that order, or the model size (append) when none is present.
	 */
	private int alertsInsertIndex() {
		int index = -1;

		if (index == -1)
			index = getModel().indexOf(scannerItem);

		if (index == -1)
			index = getModel().indexOf(basketItem);

		if (index == -1)
			index = getModel().indexOf(indexTraderItem);

		if (index == -1)
			index = getModel().indexOf(optionTraderItem);

		if (index == -1)
			index = getModel().indexOf(marketDepthItem);

		if (index == -1)
			index = getModel().indexOf(bookTraderItem);

		if (index == -1)
			index = getModel().size();
		else
			index++;
		return index;
	}

	/**
	 * One past Scanner if present. Otherwise the alerts position, unless that fell back to the
	 * end; then one past Trades, or one before Configuration (never below 0), or the end. Example:
	 * no scanner or tool items and Trades at 4 gives 5.
	 */
	private int efpsInsertIndex() {
		int index = -1;

		if (index == -1)
			index = getModel().indexOf(scannerItem);

		if (index == -1) {
			index = alertsInsertIndex();
			if (index == getModel().size()) {
				index = getModel().indexOf(tradesItem);
				if (index == -1) {
					int configs = getModel().indexOf(configurationItem);
					if (configs == -1) {
						index = getModel().size();
					} else {
						index = Math.max(0, configs - 1);
					}
				} else
					index++;
			}
		} else
			index++;
		return index;
	}

	/**
	 * One past the Relevant EFPs insert position. Example: Scanner at 10 gives 11 for EFPs and 12
	 * here.
	 */
	private int webTicketInsertIndex() {
		int index = efpsInsertIndex();
		if (index == -1)
			index = getModel().size();
		else
			index++;
		return index;
	}

	/**
	 * One past Trades, else one past Details, else -1.
	 */
	private int slbInsertIndex() {
		int index = getModel().indexOf(tradesItem);
		if (index == -1)
			index = getModel().indexOf(detailsItem);

		if (index > -1)
			index++;
		return index;
	}

	/**
	 * A single add-to-rebalance action bound to the panel's hotkey manager.
	 */
	private static ToolbarAction[] createRebalanceActions(BaseInputPanel inputPanel) {
		return new ToolbarAction[] { new HotkeyBindableAction(inputPanel.getHotkeyMgr(),
					new AddToRebalanceAction(), AddToRebalanceAction.TAG.getText()), };
	}

	/**
	 * Nine actions, views one through nine in order, each pairing a DataStatus view with its
	 * ActionTags entry.
	 */
	private static ToolbarAction[] createFundamentalsActions(BaseInputPanel inputPanel) {
		return new ToolbarAction[] { new HotkeyBindableAction(inputPanel.getHotkeyMgr(),
					new OpenFundamentalsAction(DataStatus.FIRST_VIEW, ActionTags.FIRST_FUNDAMENTALS_VIEW), ActionTags.FIRST_FUNDAMENTALS_VIEW),
					new HotkeyBindableAction(inputPanel.getHotkeyMgr(), new OpenFundamentalsAction(DataStatus.SECOND_VIEW, ActionTags.SECOND_FUNDAMENTALS_VIEW),
					ActionTags.SECOND_FUNDAMENTALS_VIEW), new HotkeyBindableAction(inputPanel.getHotkeyMgr(), new OpenFundamentalsAction(
					DataStatus.THIRD_VIEW, ActionTags.THIRD_FUNDAMENTALS_VIEW), ActionTags.THIRD_FUNDAMENTALS_VIEW),
					new HotkeyBindableAction(inputPanel.getHotkeyMgr(),
					new OpenFundamentalsAction(DataStatus.FOURTH_VIEW, ActionTags.FOURTH_FUNDAMENTALS_VIEW),
					ActionTags.FOURTH_FUNDAMENTALS_VIEW), new HotkeyBindableAction(inputPanel.getHotkeyMgr(),
					new OpenFundamentalsAction(DataStatus.FIFTH_VIEW, ActionTags.FIFTH_FUNDAMENTALS_VIEW),
					ActionTags.FIFTH_FUNDAMENTALS_VIEW), new HotkeyBindableAction(inputPanel.getHotkeyMgr(),
					new OpenFundamentalsAction(DataStatus.SIXTH_VIEW, ActionTags.SIXTH_FUNDAMENTALS_VIEW),
					ActionTags.SIXTH_FUNDAMENTALS_VIEW),
					new HotkeyBindableAction(inputPanel.getHotkeyMgr(), new OpenFundamentalsAction(DataStatus.SEVENTH_VIEW,
							ActionTags.SEVENTH_FUNDAMENTALS_VIEW), ActionTags.SEVENTH_FUNDAMENTALS_VIEW),
					new HotkeyBindableAction(inputPanel.getHotkeyMgr(), new OpenFundamentalsAction(DataStatus.EIGHTH_VIEW,
							ActionTags.EIGHTH_FUNDAMENTALS_VIEW), ActionTags.EIGHTH_FUNDAMENTALS_VIEW),
					new HotkeyBindableAction(inputPanel.getHotkeyMgr(), new OpenFundamentalsAction(DataStatus.NINTH_VIEW,
							ActionTags.NINTH_FUNDAMENTALS_VIEW), ActionTags.NINTH_FUNDAMENTALS_VIEW), };
	}

	/**
	 * With full fundamentals, ten views; otherwise eight, leaving out the second and third views.
	 */
	private static ToolbarAction[] createIbisBFundamentalsActions(BaseInputPanel inputPanel) {
		return getAppContext().features().isFullFundamentalsEnabled()? new ToolbarAction[] {
					new HotkeyBindableAction(inputPanel.getHotkeyMgr(), IbisBOpenFundamentalsAction.FIRST_VIEW),
					new HotkeyBindableAction(inputPanel.getHotkeyMgr(), IbisBOpenFundamentalsAction.SECOND_VIEW),
					new HotkeyBindableAction(inputPanel.getHotkeyMgr(), IbisBOpenFundamentalsAction.THIRD_VIEW),
					new HotkeyBindableAction(inputPanel.getHotkeyMgr(), IbisBOpenFundamentalsAction.FOURTH_VIEW),
					new HotkeyBindableAction(inputPanel.getHotkeyMgr(), IbisBOpenFundamentalsAction.FIFTH_VIEW),
					new HotkeyBindableAction(inputPanel.getHotkeyMgr(), IbisBOpenFundamentalsAction.SIXTH_VIEW),
					new HotkeyBindableAction(inputPanel.getHotkeyMgr(), IbisBOpenFundamentalsAction.SEVENTH_VIEW),
					new HotkeyBindableAction(inputPanel.getHotkeyMgr(), IbisBOpenFundamentalsAction.EIGHTH_VIEW),
					new HotkeyBindableAction(inputPanel.getHotkeyMgr(), IbisBOpenFundamentalsAction.NINTH_VIEW),
					new HotkeyBindableAction(inputPanel.getHotkeyMgr(), IbisBOpenFundamentalsAction.TENTH_VIEW),
				}: new ToolbarAction[] {
					new HotkeyBindableAction(inputPanel.getHotkeyMgr(), IbisBOpenFundamentalsAction.FIRST_VIEW),
					new HotkeyBindableAction(inputPanel.getHotkeyMgr(), IbisBOpenFundamentalsAction.FOURTH_VIEW),
					new HotkeyBindableAction(inputPanel.getHotkeyMgr(), IbisBOpenFundamentalsAction.FIFTH_VIEW),
					new HotkeyBindableAction(inputPanel.getHotkeyMgr(), IbisBOpenFundamentalsAction.SIXTH_VIEW),
					new HotkeyBindableAction(inputPanel.getHotkeyMgr(), IbisBOpenFundamentalsAction.SEVENTH_VIEW),
					new HotkeyBindableAction(inputPanel.getHotkeyMgr(), IbisBOpenFundamentalsAction.EIGHTH_VIEW),
					new HotkeyBindableAction(inputPanel.getHotkeyMgr(), IbisBOpenFundamentalsAction.NINTH_VIEW),
					new HotkeyBindableAction(inputPanel.getHotkeyMgr(), IbisBOpenFundamentalsAction.TENTH_VIEW),
				};
	}

	/**
	 * An optional daily lineup first, then five calendars in a fixed order. Each of the five Pages
	 * constants must be a HotkeyActionWrapper, or the cast throws ClassCastException.
	 */
	private static ToolbarAction[] createCalendarActions(BaseInputPanel inputPanel) {
		List actions = new ArrayList();

		if (!ShowDailyLineupAction.isUnavailable())
			actions.add(new HotkeyBindableAction(inputPanel.getHotkeyMgr(), new ShowDailyLineupAction(ActionTags.DAILY_LINEUP),
						ActionTags.DAILY_LINEUP, ImageCatalog.DAILY_LINEUP));

		actions.add(new HotkeyBindableAction(inputPanel.getHotkeyMgr(), ((HotkeyActionWrapper) Pages.EARNINGS_CALENDAR).getAction(),
					ActionTags.CORPORATE_EARNINGS));
		actions.add(new HotkeyBindableAction(inputPanel.getHotkeyMgr(), ((HotkeyActionWrapper) Pages.SECOND_CALENDAR).getAction(),
					ActionTags.SECOND_CALENDAR));
		actions.add(new HotkeyBindableAction(inputPanel.getHotkeyMgr(), ((HotkeyActionWrapper) Pages.ECONOMIC_CALENDAR).getAction(),
					ActionTags.ECONOMIC_EVENTS));
		actions.add(new HotkeyBindableAction(inputPanel.getHotkeyMgr(), ((HotkeyActionWrapper) Pages.FOURTH_CALENDAR).getAction(),
					ActionTags.FOURTH_CALENDAR));
		actions.add(new HotkeyBindableAction(inputPanel.getHotkeyMgr(), ((HotkeyActionWrapper) Pages.FIFTH_CALENDAR).getAction(),
					ActionTags.FIFTH_CALENDAR));

		return (ToolbarAction[]) actions.toArray(new ToolbarAction[0]);
	}

	/**
	 * Three fixed feed actions, preceded by the top-news action when createTopNewsAction returns
	 * one.
	 */
	private static ToolbarAction[] createNewsActions(BaseInputPanel inputPanel) {
		return prepend(createTopNewsAction(inputPanel.getHotkeyMgr()),
					new ToolbarAction[] {
						new HotkeyBindableAction(inputPanel.getHotkeyMgr(), ((HotkeyActionWrapper) Pages.RSS).getAction(),
						ActionTags.NEWSWIRE),
						new HotkeyBindableAction(inputPanel.getHotkeyMgr(), ((HotkeyActionWrapper) Pages.SECOND_NEWS_FEED).getAction(),
						ActionTags.SECOND_NEWS_FEED),
						new HotkeyBindableAction(inputPanel.getHotkeyMgr(), ((HotkeyActionWrapper) Pages.THIRD_NEWS_FEED).getAction(),
						ActionTags.THIRD_NEWS_FEED), });
	}

	/**
	 * Same order as createCalendarActions, except corporate earnings and economic events use
	 * directly built actions instead of page wrappers.
	 */
	private static ToolbarAction[] createIbisBCalendarActions(BaseInputPanel inputPanel) {
		List actions = new ArrayList();

		if (!ShowDailyLineupAction.isUnavailable())
			actions.add(new HotkeyBindableAction(inputPanel.getHotkeyMgr(), new ShowDailyLineupAction(ActionTags.DAILY_LINEUP),
						ActionTags.DAILY_LINEUP, ImageCatalog.DAILY_LINEUP));

		actions.add(new HotkeyBindableAction(inputPanel.getHotkeyMgr(), new ShowCorporateEarningsAction(), ActionTags.CORPORATE_EARNINGS));
		actions.add(new HotkeyBindableAction(inputPanel.getHotkeyMgr(), ((HotkeyActionWrapper) Pages.SECOND_CALENDAR).getAction(),
					ActionTags.SECOND_CALENDAR));
		actions.add(new HotkeyBindableAction(inputPanel.getHotkeyMgr(), new ShowEconomicEventsCalendarAction(), ActionTags.ECONOMIC_EVENTS));
		actions.add(new HotkeyBindableAction(inputPanel.getHotkeyMgr(), ((HotkeyActionWrapper) Pages.FOURTH_CALENDAR).getAction(),
					ActionTags.FOURTH_CALENDAR));
		actions.add(new HotkeyBindableAction(inputPanel.getHotkeyMgr(), ((HotkeyActionWrapper) Pages.FIFTH_CALENDAR).getAction(),
					ActionTags.FIFTH_CALENDAR));

		return (ToolbarAction[]) actions.toArray(new ToolbarAction[0]);
	}

	/**
	 * Same shape as createNewsActions, but the newswire entry opens news internally in NEWSWARE
	 * mode.
	 */
	private static ToolbarAction[] createIbisBNewsActions(BaseInputPanel inputPanel) {
		return prepend(createTopNewsAction(inputPanel.getHotkeyMgr()),
					new ToolbarAction[] { new HotkeyBindableAction(inputPanel.getHotkeyMgr(),
							new ShowNewsInternallyAction(NewsHotkeyMode.NEWSWARE), ActionTags.NEWSWIRE),
							new HotkeyBindableAction(inputPanel.getHotkeyMgr(), ((HotkeyActionWrapper) Pages.SECOND_NEWS_FEED).getAction(), ActionTags.SECOND_NEWS_FEED),
							new HotkeyBindableAction(inputPanel.getHotkeyMgr(), ((HotkeyActionWrapper) Pages.THIRD_NEWS_FEED).getAction(), ActionTags.THIRD_NEWS_FEED), });
	}

	/**
	 * A null action returns the given array itself. Otherwise it returns a new array one longer
	 * with the action at index 0. Example: 3 actions plus top news gives 4.
	 */
	private static ToolbarAction[] prepend(ToolbarAction action, ToolbarAction[] actions) {
		ToolbarAction[] result = action != null ? new ToolbarAction[actions.length + 1] : actions;
		if (action != null) {
			System.arraycopy(actions, 0, result, 1, actions.length);
			result[0] = action;
		}
		return result;
	}

	public ToolbarItem findItemAt(MouseEvent event) {
		// The event source is cast to Component, so only component-sourced events are supported.
		Component component = (Component) event.getSource();
		ColumnOwner sourcePanel = (ColumnOwner) SwingUtilities.getAncestorOfClass(
			ColumnOwner.class, component);

		// Climbs at most one further level to an enclosing owner, and only when
		// ToolBarButtonPanel.MODE is 0.
		if (ToolBarButtonPanel.MODE == 0) {
			if (sourcePanel != null) {
				// Prefer the enclosing owner when owners are nested.
				ColumnOwner outerPanel = (ColumnOwner) SwingUtilities.getAncestorOfClass(
					ColumnOwner.class, (Component) sourcePanel);
				if (outerPanel != null) {
					sourcePanel = outerPanel;
				}
			}
		}

		return sourcePanel != null ? findItem(sourcePanel) : null;
	}

	//---------------------------------------------------------------------------------------- refresh()
	@Override
	public void refresh() {
		// News actions and the IBISb group are brought up to date before the resizer recomputes
		// and listeners hear of the change.
		updateNewsActions();
		addIbisBGroupIfNeeded();
		resizer.update();
		fireChanged(new ToolbarChangeEvent(this));
	}// refresh()

	//---------------------------------------------------------------------------------------- handleChange()
	public void handleChange(ToolbarChangeEvent event) {
		// An event this toolbar has already handled is dropped, which stops a change from looping
		// between toolbars that forward to each other. When ToolBarButtonPanel.MODE is not 0, the
		// check and the resizer update are skipped.
		if (ToolBarButtonPanel.MODE == 0) {
			if (event.wasHandledBy(this)) {
				return;
			}
			resizer.update();
		}
		event.markHandledBy(this);
		fireChanged(event);
	}// handleChange()

	//---------------------------------------------------------------------------------------- getRootComponent()
	public JComponent getRootComponent() {
		// Falls back to the toolbar itself when it is not inside a root pane, and only when
		// ToolBarButtonPanel.MODE is 0.
		JComponent rootPane = SwingUtilities.getRootPane(this);

		if (ToolBarButtonPanel.MODE == 0) {
			if (rootPane == null)
				rootPane = this;
		}

		return rootPane;
	}// getRootComponent()

	public JComponent asComponent() {
		return this;
	}

	public void removeButton(ToolBarButtonPanel button) {
		// Unlike the ToolbarButton overload, this neither revalidates nor repaints.
		remove(button);
	}

	/** Puts a page's button at the index; an index out of range puts it last. */
	public void addButton(ToolbarButton button, int index) {
		// Goes through Container.add(Component, int) and addImpl, not the one-argument add
		// override, so the resizer does not screen the button. Example: with 5 children, index 7
		// becomes -1 and the button is appended.
		add(button.getComponent(), index >= 0 && index <= getComponentCount() ? index : -1);
		revalidate();
		repaint();
	}

	public void removeButton(ToolbarButton button) {
		remove(button.getComponent());
		revalidate();
		repaint();
	}

	public List getDefaultItems() {
		// Returns the shared static model itself, so changes made through it reach every toolbar.
		return defaultToolbarModel;
	}

	public boolean isSeparator(Object item) {
		return item instanceof SeparatorItem;
	}

	public int indexOfItem(Object item) {
		return getModel().indexOf(item);
	}

	public boolean addItem(Object item) {
		// A ToolbarItem goes into the model. Anything else is cast to Component and passed through
		// the resizer-screened add. When ToolBarButtonPanel.MODE is not 0, nothing is added and
		// the result is just the instanceof test.
		boolean result = item instanceof ToolbarItem;

		if (ToolBarButtonPanel.MODE == 0) {
			if (!result) {
				result = add((Component) item) == item;
			} else
				result = getModel().add( item);
		}

		return result;
	}// addItem()

	public boolean addItem(int index, Object item) {
		// The indexed form inserts a ToolbarItem into the model at the index, or adds a component
		// through Container.add(Component, int), bypassing the resizer.
		boolean result = item instanceof ToolbarItem;
		if (ToolBarButtonPanel.MODE == 0) {
			if (!result) {
				result = add((Component) item, index) == item;
			} else {
				getModel().add( index, item);
				result = true;
			}
		}
		return result;
	}// addItem()

	@Override
	public ToolbarInfo getInfo() {
		return super.getInfo();
	}

	public void refreshBase() {
		// Runs only the base refresh, without the news, IBISb, resizer and event steps of the
		// override.
		super.refresh();
	}

	public void notifyChanged() {
		fireChanged(new ToolbarChangeEvent(this));
	}

	public ToolbarAction getAction() {
		return null;
	}

	protected void fireChanged(ToolbarChangeEvent event) {
		// Each entry is cast to BulkQuery. Listeners must not add or remove toolbar listeners
		// inside toolbarChanged, because the HashSet iterator would then fail.
		for (Iterator i = listeners.iterator(); i.hasNext();)
			((BulkQuery) i.next()).toolbarChanged(event);
	}

	public void addToolbarListener(BulkQuery listener) {
		listeners.add(listener);
	}

	public void removeToolbarListener(BulkQuery listener) {
		listeners.remove(listener);
	}

	public void destroy() {
		// Clears listeners and registries, disposes the resizer and unregisters the theme
		// listener. Like fireChanged, it needs the listener set that initialize creates.
		listeners.clear();
		stateRegistry.destroy();
		tooltipRegistry.destroy();

		resizer.dispose();
		getAppContext().propertySupport().removeListener(themeListener);
	}

	@Override
	public Component createComponent(ToolbarItem item, Font font) {

		// The base class builds the component; this override only adjusts it.
		Component component = super.createComponent(item, font);

		if (ToolBarButtonPanel.MODE == 0) {
			if (component instanceof ToolBarButtonPanel) {

				ToolBarButtonPanel button = (ToolBarButtonPanel) component;
				// The display component of every button panel must be a ThemeableButton, or the
				// cast fails.
				ThemeableButton theme = (ThemeableButton) button.getDisplayComponent();

				if (theme != null && this instanceof ClassicToolbar) {
					theme.setThemeKey("Classic");
				}

				if (ToolBarButtonPanel.MODE == 0) {
					// The order wizard button takes the shared pin state and returns early, so it
					// never reaches the fundamentals branch.
					if (item == orderWizardItem) {
						button.setPinned(pinState.get());
						if (ToolBarButtonPanel.MODE == 0)
							return component;
					}
					// The registry is emptied before re-registering, so only the most recently
					// built fundamentals button stays registered.
					if (item == fundamentalsItem && theme != null) {
						stateRegistry.destroy();
						getAppContext().componentRegistry().fundamentals().register(theme, stateRegistry);
					}
				}
				return component;
			}
		}

		// Components that are not ToolbarPanels come back unchanged when ToolBarButtonPanel.MODE
		// is 0; otherwise every component is cast to ToolbarPanel.
		if (ToolBarButtonPanel.MODE == 0) {
			if (!(component instanceof ToolbarPanel)) {
				return component;
			}
		}
		((ToolbarPanel) component).setRegistry( tooltipRegistry);

		return component;
	}

	@Override
	public Dimension getMinimumSize() {
		Dimension dim = super.getMinimumSize();
		// A zero minimum width lets the layout shrink the bar horizontally as far as it likes,
		// while the base minimum height is kept.
		dim.width = 0;
		return dim;
	}

}// JtsToolbar
