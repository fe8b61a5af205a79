package jclient.page;

import java.util.HashMap;
import java.util.Map;

import jclient.AppContext;

import jhelp.HelpManager;

import jutils.StringUtils;

import trader.common.tag.ActionTags;

/**
 * Opens the pages of the main window by name. Whoever builds a page registers how to open it;
 * the menu actions of PageActions open them through the page manager of the session.
 */
public class PageManager {
    /**
     * Each constructor overwrites this field, so the page manager built last is the one that
     * hotkeys and menu actions reach. It is volatile so that other threads see the newest manager.
     */
    private static volatile PageManager current;

    private final AppContext context;
    private final Map<String, Runnable> openers = new HashMap<String, Runnable>();

    public PageManager(AppContext context) {
        this.context = context;
        // The manager is published before its pages are registered, so current() can return it
        // while its openers are still being added.
        current = this;
        registerMainPages();
    }

    /** The main menu's pages that open a window of the session. */
    private void registerMainPages() {
        // the ticket of the first item selected last in a view of the session, as the order wizard hotkey opens
        // it for a selection; with none, of the active contract
        register(ActionTags.newOrderTag.getKey(), () -> {
            // An empty selection falls back to the active contract. That contract is passed to
            // openTicket unchecked, unlike on the option trader page below.
            pelbetec.selection.SelectionItem[] selected = context.getViewRegistry().getSelectionProvider().getSelections2();
            context.getOrderTicketManager().openTicket(null,
                    selected.length > 0 ? selected[0].getContract() : context.getActiveContract(), null);
        });
        // fundamentals of the active contract, as the hotkey shows them for a selected one; with none, or none
        // the user may see, the window of no contract
        register(ActionTags.financialsTag.getKey(), () -> {
            jclient.Contract2 active = context.getActiveContract();
            // A contract is added only when it exists and the user has fundamentals access to it.
            // Every other case opens the window with no contract.
            if (active != null && context.getPermissions().getFundamentalsAccess().isAllowed(active)) {
                context.getFeatures().getFundamentals().addContract(active);
            } else {
                context.getFeatures().getFundamentals().open();
            }
        });
        register(ActionTags.accountTag.getKey(), () -> context.getFeatures().getAccount().open());
        register(ActionTags.bookTag.getKey(), () -> context.getFeatures().getBookTrader().open());
        // a watchlist is a quote matrix window: its pages are of the watchlist window type
        register(ActionTags.watchlistTag.getKey(), () -> context.getFeatures().getQuoteMatrix().open(AppContext.getMainWindow()));
        // the watch item of the main menu, and the entry of its sub-menu, open a watchlist too
        register(ActionTags.watchTag.getKey(), openers.get(ActionTags.watchlistTag.getKey()));
        // openers.get copies the opener already registered, so the watchlist must be registered
        // above this line. Registering the watchlist again later leaves the watch keys on the old
        // opener.
        register(ActionTags.watchSubTag.getKey(), openers.get(ActionTags.watchlistTag.getKey()));
        // One runnable is shared by four keys: the three menu tags and Pages.TRADES. Changing it
        // changes all four.
        Runnable tradesPage = () -> context.getFeatures().getExecutionWindows().show(null);
        // the trades item of the transmit menu, the main menu's trade item and the entry of its sub-menu
        register(ActionTags.tradesTag.getKey(), tradesPage);
        register(ActionTags.tradeTag.getKey(), tradesPage);
        register(ActionTags.tradeSubTag.getKey(), tradesPage);
        Runnable portfolioPage = () -> {
            // A new window is built on every run, so choosing the item twice shows two portfolio
            // windows.
            portfolio.PortfolioWindow window = new portfolio.PortfolioWindow(portfolio.view.PortfolioViewPanel.useNonBaseBalances());
            window.setLocationRelativeTo(AppContext.getMainWindow());
            // This runs after setLocationRelativeTo, so its placement is applied last.
            jclient.WindowUtil.placeBelowMainWindow(window);
            window.setVisible(true);
        };
        // the portfolio item, and the entry of its sub-menu
        register(ActionTags.portfolioTag.getKey(), portfolioPage);
        register(ActionTags.portfolioSubTag.getKey(), portfolioPage);
        register(ActionTags.helpTag.getKey(), () -> HelpManager.getInstance().openHelp(true));
        register(ActionTags.settingsTag.getKey(), () -> context.getConfigurationSupport().openInFrame(
                context.getConfigurationSupport().pathFor(null), AppContext.getMainWindow()));
        // the toolbar's named pages of the same windows
        register(Pages.CONFIGURATION.toString(), openers.get(ActionTags.settingsTag.getKey()));
        // Like the watch keys, these copy the opener registered so far. Registering the menu key
        // again later leaves the toolbar page on the old opener.
        register(Pages.ACCOUNT.toString(), openers.get(ActionTags.accountTag.getKey()));
        register(Pages.TRADES.toString(), tradesPage);
        register(Pages.BOOK_TRADER.toString(), openers.get(ActionTags.bookTag.getKey()));
        register(Pages.FUNDAMENTALS.toString(), openers.get(ActionTags.financialsTag.getKey()));
        register(Pages.QUOTE_MATRIX.toString(), openers.get(ActionTags.watchlistTag.getKey()));
        // the toolbar's option trader: a window on the active contract, which the page needs as its underlying
        register(Pages.OPTION_TRADER.toString(), () -> {
            jclient.Contract2 underlying = context.getActiveContract();
            // Without an active contract the page is not opened. The user sees a warning and
            // nothing is logged.
            if (underlying == null) {
                StringUtils.showWarning(AppContext.getDialogParent(), "Select the underlying contract of the option trader first.");
                return;
            }
            try {
                trader.option.OptionContext.openWindow(context, underlying);
            } catch (trader.tab.TabCreationException e) {
                // A failed open is only logged, and the user sees no message.
                StringUtils.logError("Option trader not opened: " + e.getMessage());
            }
        });
        // the toolbar's charts page: a chart of the active contract, as the chart hotkey opens one with nothing selected
        register(Pages.CHARTS.toString(), () -> context.getChartLauncher().openChart(null));
        // the toolbar's pages that the same-named hotkeys open: the deep book of the active contract, the
        // alert list, and a newswire page of no contract as the news hotkey opens one with nothing selected
        register(Pages.MARKET_DEPTH.toString(), hotkey(pelbetec.MarketDepthAction::new));
        register(Pages.ALERTS.toString(), hotkey(pelbetec.ShowAlertsAction::new));
        register(Pages.NEWS.toString(), () -> context.getFeatures().getNewsWindow().showContract(null, null));
        // the toolbar's option write and rollover pages: the hedger tab, with both pages, on the page of the item,
        // for what is selected last in a view of the session
        register(Pages.OPTION_WRITE.toString(), () -> feature.optionhedger.HedgerTabs.showTab(
                feature.optionhedger.OptionHedgerUtilities.TabableType.WRITE, () -> context.getViewRegistry().getSelectionProvider()));
        // The selection provider is passed as a supplier, so it is not read when the page is
        // registered.
        register(Pages.OPTION_ROLLOVER.toString(), () -> feature.optionhedger.HedgerTabs.showTab(
                feature.optionhedger.OptionHedgerUtilities.TabableType.ROLLOVER, () -> context.getViewRegistry().getSelectionProvider()));
        // the toolbar's OATS page: the OATS reports window, which its hotkey opens
        register(Pages.OATS.toString(), hotkey(pelbetec.ShowOatsReportsAction::new));
        // the toolbar's research item: the analyst actions window
        register(ActionTags.ANALYST_ACTIONS.getKey(), () -> context.getFeatures().getAnalystAction().show());
        // the main menu's aggregate book item: the book that its hotkey action opens
        register(ActionTags.aggBookTag.getKey(), hotkey(pelbetec.ShowAggBookAction::new));
        // the toolbar's mass combo page, which its hotkey of the same key opens: the combo order entry
        // with its rapid order line, which the main menu's rapid item opens too
        Runnable massCombo = hotkey(pelbetec.OpenComboDialogAction::new);
        // One runnable serves both the toolbar page and the rapid item. Each run still processes a
        // new hotkey action, because hotkey() calls the supplier every time.
        register(Pages.MASS_COMBO.toString(), massCombo);
        register(ActionTags.rapidTag.getKey(), massCombo);
        // the toolbar's rebalance page, which its hotkey opens
        register(Pages.REBALANCE.toString(), hotkey(pelbetec.ShowRebalanceAction::new));
        // the toolbar's merger arbitrage page, which its hotkey opens
        register(Pages.MERGER_ARBITRAGE.toString(), hotkey(pelbetec.OpenArbitrageComboAction::new));
        // the toolbar's pages that the hotkeys of the same names open, or carry out on the main window's page
        register(Pages.ORDER_WIZARD.toString(), hotkey(pelbetec.ShowOrderWizardAction::new));
        register(Pages.INTEGRATED_TICKET.toString(), hotkey(pelbetec.ShowIntegratedTicketAction::new));
        register(Pages.SCANNER.toString(), hotkey(pelbetec.ShowMarketScannerAction::new));
        register(Pages.QUOTE_DETAILS.toString(), hotkey(pelbetec.ShowQuoteDetailsAction::new));
        register(Pages.PORTFOLIO_CALENDAR.toString(), hotkey(pelbetec.ShowPortfolioCalendarAction::new));
        register(Pages.TOPIC_CHOOSER.toString(), hotkey(pelbetec.ShowTopicChooserAction::new));
        register(Pages.SPREAD.toString(), hotkey(pelbetec.ShowSpreadTraderAction::new));
        register(Pages.FX.toString(), hotkey(pelbetec.ShowFxTraderAction::new));
        register(Pages.CONTRACT_SEARCH.toString(), hotkey(pelbetec.ContractSearchAction::new));
        register(Pages.DETAILS.toString(), hotkey(pelbetec.ShowDetailsAction::new));
        register(Pages.TRANSMIT.toString(), hotkey(pelbetec.TransmitAction::new));
        register(Pages.TRANSMIT_PAGE.toString(), hotkey(pelbetec.TransmitPageAction::new));
        register(Pages.TRANSMIT_ALL.toString(), hotkey(pelbetec.TransmitAllAction::new));
        register(Pages.CANCEL.toString(), hotkey(pelbetec.CancelAction::new));
        register(Pages.CANCEL_PAGE.toString(), hotkey(pelbetec.CancelPageOrdersAction::new));
        register(Pages.CANCEL_ALL.toString(), hotkey(pelbetec.CancelAllOrdersAction::new));
        // the toolbar's blotter: the user's blotter page, which the hotkey handler opens to show orders in
        register(Pages.BLOTTER.toString(), () -> context.getFeatures().getTabManager().findOrCreateTab(false,
                context.getBlotterConfig(), null, feature.destination.DestinationType.USER, null));
        // the toolbar's accumulate/distribute page: the algo page of a new order on the active contract
        register(Pages.ACC_DIST.toString(), () -> {
            jclient.Contract2 contract = context.getActiveContract();
            // Unlike the ticket above, this page refuses to open without an active contract.
            if (contract == null) {
                StringUtils.showWarning(AppContext.getDialogParent(), ji18n.Language.getString("Warn_must_select_contract"));
                return;
            }
            jclient.Order order = new jclient.Order(contract, trader.order.WindowType.ALGO_TRADER);
            order.getAttributes().setAccDistFields(new feature.algotrader.AccDistFields());
            order.setState(jfix.FixOrderState.NEW);
            // for the session's account, whose position the algo follows
            order.setAccountSpec(new jalrotor.def.AccountSpec(context.getDefaultAccount()));
            // the user's own order, which the page lets the user start
            order.setOwnedByUser(true);
            // Every field is set before openTab, which receives the order as it stands at that
            // point. Each run builds a new order, so no two tabs share one.
            context.getServices().getTabManager().openTab(new feature.algotrader.PortfolioKind(order), null);
        });
        // the main menu's items that open what the toolbar's pages of the same names open: the alert list, a chart
        // of the active contract, and the user's blotter, which shows the session's orders (the order item and the
        // entry of its sub-menu); looked up when chosen, so that they follow the toolbar's pages
        register(ActionTags.alertTag.getKey(), () -> open(Pages.ALERTS.toString()));
        register(ActionTags.chartTag.getKey(), () -> open(Pages.CHARTS.toString()));
        register(ActionTags.orderTag.getKey(), () -> open(Pages.BLOTTER.toString()));
        register(ActionTags.orderSubTag.getKey(), () -> open(Pages.BLOTTER.toString()));
        // the report item: the trade log, which the executions report hotkey shows
        register(ActionTags.reportTag.getKey(), hotkey(pelbetec.ShowExecutionsAction::new));
    }

    /** Carries out a new hotkey action on the main window, as its hotkey does there. */
    private static Runnable hotkey(java.util.function.Supplier<pelbetec.HotkeyAction> action) {
        // action.get() runs on every call, so each run hands a new hotkey action to the processor,
        // with the main window as its source.
        return () -> jclient.Client.getInstance().getActionProcessor().process(action.get(), AppContext.getMainWindow());
    }

    /** The page manager of the running session, or null before one exists. */
    public static PageManager current() {
        return current;
    }

    public AppContext getContext() {
        return context;
    }

    /**
     * A later registration under the same key replaces the earlier opener. A null opener is stored
     * as well: isRegistered then answers true, but open() logs the key and returns false.
     */
    public synchronized void register(String pageKey, Runnable opener) {
        openers.put(pageKey, opener);
    }

    /** True when a page of that name is registered. */
    public synchronized boolean isRegistered(String pageKey) {
        return openers.containsKey(pageKey);
    }

    /** Opens the page; false when no page of that name is registered. */
    public boolean open(String pageKey) {
        Runnable opener;
        // The lock covers only the lookup. The opener runs outside it, so a slow opener does not
        // hold up register or isRegistered on other threads.
        synchronized (this) {
            opener = openers.get(pageKey);
        }
        if (opener == null) {
            StringUtils.log("No page registered for " + pageKey);
            return false;
        }
        // Exceptions from the opener reach the caller. True means only that an opener was found
        // and run.
        opener.run();
        return true;
    }
}
