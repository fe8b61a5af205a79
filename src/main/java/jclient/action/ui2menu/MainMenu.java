/*
 * Builds the application's top-level menu. buildMenu creates every item through the static build
 * helpers, then adds them in a fixed order. Some adds are gated on settings or AppContext flags,
 * and section markers tied to an ApplicationMode sit between them. The static helpers each pair a
 * tag, a fresh icon and an action through createItem. refreshMenu uses state that buildMenu sets
 * (the account page and the items), so buildMenu must run first. Getters expose the stored items.
 */
package jclient.action.ui2menu;

import feature.optionchain.ShowOptionChainAction;
import feature.selector.ActionRegistry;
import feature.selector.TradingFeatures;

import java.awt.Component;

import javax.swing.BorderFactory;
import javax.swing.JMenuItem;

import jclient.AppContext;
import jclient.ApplicationMode;
import jclient.TradingWindow;
import jclient.action.ActionPage;
import jclient.action.BaseMenu;
import jclient.action.OrderManager;
import jclient.page.PageActions;
import jclient.page.WorkspaceHelper;

import pelbetec.ShowAggBookAction;

import veldaren.MenuContainer;

import trader.common.ImageCatalog;
import trader.common.tag.ActionTags;
import trader.tab.TabModel;

/**
 * Main application top level menu
 */
public class MainMenu extends BaseMenu {
    /**
     * Looked up from the PageRegistry service in buildMenu and null before that, so refreshMenu
     * needs buildMenu to have run first.
     */
    private ActionPage accountPage;
    private JMenuItem chartMenuItem;
    private JMenuItem orderMenuItem;
    private JMenuItem tradeMenuItem;
    private JMenuItem bookMenuItem;
    private JMenuItem priceMenuItem;
    private JMenuItem newOrderMenuItem;
    private JMenuItem settingsMenuItem;
    private JMenuItem trueQuoteMenuItem;
    private JMenuItem marketMenuItem;
    private JMenuItem aggBookMenuItem;
    private JMenuItem financialMenuItem;
    private JMenuItem toolMenuItem;
    private JMenuItem quoteMenuItem;
    private JMenuItem windowMenuItem;
    private JMenuItem helpMenuItem;
    private JMenuItem positionMenuItem;
    private JMenuItem layoutMenuItem;
    private JMenuItem portfolioMenuItem;
    private JMenuItem alertMenuItem;
    private JMenuItem tickerMenuItem;
    private JMenuItem orderBookMenuItem;
    private JMenuItem exitMenuItem;
    private JMenuItem closeMenuItem;
    private JMenuItem cancelMenuItem;
    /**
     * Rebound to the current AppContext on every refreshMenu call, not only at construction.
     */
    private TickBase listener = new ResolveTarget(this);

    public MainMenu(TradingWindow window) {
        super(window, ActionTags.mainMenuTag);
    }

    @Override
    public void buildMenu() {
        // Base setup runs before any item is built or added.
        super.buildMenu();

        // Must be set before buildPositionItem and buildRapidItem below, since both receive this
        // page.
        accountPage = getWindow().getServiceLocator().getService(PageRegistry.class).getAccountPage();
        AppContext appContext = getAppContext();
        TradingWindow window = getWindow();
        TabModel tabModel = appContext.getTabModel();

        // Each field keeps the item from the helper on its right, and that helper may not match
        // the field's name: financialMenuItem holds the account item and aggBookMenuItem the
        // financials item. The getters return the fields as named, so trace an item through the
        // helper.
        financialMenuItem = buildAccountItem();
        aggBookMenuItem = buildFinancialsItem();
        chartMenuItem = buildWatchlistItem();
        priceMenuItem = buildNewOrderItem();
        orderMenuItem = buildPriceItem();
        tradeMenuItem = buildBookItem(appContext, window);
        marketMenuItem = buildReportItem();
        newOrderMenuItem = buildMarketItem(appContext, true);
        settingsMenuItem = buildSettingsItem();
        layoutMenuItem = buildLayoutItem();
        toolMenuItem = buildToolItem();
        helpMenuItem = buildHelpItem();
        windowMenuItem = buildWindowItem();
        quoteMenuItem = buildChartItem(appContext);
        // With true, accountPage.getDefaultAction() goes in createItem's fourth slot and the
        // action slot is null.
        trueQuoteMenuItem = buildPositionItem(accountPage, true);
        cancelMenuItem = buildCloseItem();
        closeMenuItem = buildCancelItem();
        orderBookMenuItem = buildWatchItem(tabModel, true);
        tickerMenuItem = buildPortfolioItem(tabModel, true);
        alertMenuItem = buildAlertItem();
        positionMenuItem = buildFinancialDataItem();
        portfolioMenuItem = buildOrderItem(tabModel, true);
        exitMenuItem = buildTradeItem(tabModel, true);
        bookMenuItem = buildAggBookItem();

        // last is reused as a scratch flag for each gate below; every gate is read once here while
        // the menu is built.
        boolean last = getAppContext().getSettings().isFinancialEnabled();
        if( last ) {
            add(financialMenuItem);
        }
        // addSection calls are interleaved with the adds, so reordering these lines changes where
        // each section marker falls among the items.
        addSection(ActionTags.financialSectionTag, ApplicationMode.FINANCIAL_DATA);
        // Built inline and kept in no field, so no getter returns the rapid item; with true it
        // carries the RapidFinancialAction in the fourth slot.
        add(buildRapidItem(appContext, accountPage, true));
        last = getAppContext().getSettings().isTradingEnabled();
        if( last ) {
            add(aggBookMenuItem);
        }
        // toolMenuItem is gated on ShowAggBookAction being available, not on a tool setting.
        last = ShowAggBookAction.isAvailable();
        if( last ) {
            add(toolMenuItem);
        }
        add(chartMenuItem);
        addSection(ActionTags.tradingSectionTag, ApplicationMode.TRADING);
        add(priceMenuItem);
        add(orderMenuItem);
        add(tradeMenuItem);
        add(marketMenuItem);
        last = appContext.isNewOrderEnabled();
        if( last ) {
            add(newOrderMenuItem);
        }
        addSection(ActionTags.optionSectionTag, ApplicationMode.FINANCIAL_DATA);
        // layoutMenuItem is gated on option chain availability.
        last = ShowOptionChainAction.isAvailable();
        if( last ) {
            add(layoutMenuItem);
        }
        add(settingsMenuItem);
        // Help and window are hidden only when market is enabled and chart is not available; with
        // market disabled they are always added.
        last = appContext.isMarketEnabled();
        if( last ) {
            last = appContext.isChartAvailable();
            if( last ) {
                add(helpMenuItem);
                add(windowMenuItem);
            }
        } else {
            add(helpMenuItem);
            add(windowMenuItem);
        }
        last = appContext.isQuoteEnabled();
        if( last ) {
            add(quoteMenuItem);
        }
        add(trueQuoteMenuItem);
        addSection(ActionTags.financialSectionTwoTag, ApplicationMode.FINANCIAL_DATA);
        add(cancelMenuItem);
        last = getAppContext().getSettings().isWatchEnabled();
        if( last ) {
            add(closeMenuItem);
        }
        addSection(ActionTags.tradingSectionTwoTag, ApplicationMode.TRADING);
        add(orderBookMenuItem);
        add(tickerMenuItem);
        last = appContext.isPortfolioEnabled();
        if( last ) {
            add(alertMenuItem);
        }
        add(positionMenuItem);
        addSection(ActionTags.tradingSectionThreeTag, ApplicationMode.TRADING);
        add(portfolioMenuItem);
        add(exitMenuItem);
        // Only the section marker is gated; bookMenuItem below is added either way.
        last = appContext.isOrderEnabled();
        if( last ) {
            addSection(ActionTags.tradingSectionFourTag, ApplicationMode.TRADING);
        }
        add(bookMenuItem);
        // Runs after the last add, closing the build.
        finishBuild();
    }

    /**
     * Like the other helpers, each call returns a new JMenuItem with a newly created icon; null in
     * the fourth slot means nothing extra is passed there.
     */
    public static JMenuItem buildSettingsItem() {
        return createItem(ActionTags.settingsTag, ImageCatalog.settingsIcon.create(), PageActions.settingsAction, null);
    }

    /**
     * Shares toolIcon with buildToolItem.
     */
    public static JMenuItem buildWatchlistItem() {
        return createItem(ActionTags.watchlistTag, ImageCatalog.toolIcon.create(), PageActions.watchlistAction, null);
    }

    public static JMenuItem buildCloseItem() {
        return createItem(ActionTags.closeTag, ImageCatalog.closeIcon.create(), PageActions.closeAction, null);
    }

    public static JMenuItem buildFinancialsItem() {
        return createItem(ActionTags.financialsTag, ImageCatalog.financialsIcon.create(), PageActions.financialsAction, null);
    }

    /**
     * With hasSubMenu true, a sub item built from the tab model under tradeSubTag goes in the
     * fourth slot; with false, null does. The order, portfolio, market and watch helpers follow
     * the same pattern.
     */
    public static JMenuItem buildTradeItem(TabModel tabModel, boolean hasSubMenu) {
        return createItem(ActionTags.tradeTag, ImageCatalog.tradeIcon.create(), PageActions.tradeAction, hasSubMenu ? buildSubItem(tabModel, ActionTags.tradeSubTag) : null);
    }

    public static JMenuItem buildCancelItem() {
        return createItem(ActionTags.cancelTag, ImageCatalog.cancelIcon.create(), PageActions.cancelAction, null);
    }

    public static JMenuItem buildAlertItem() {
        return createItem(ActionTags.alertTag, ImageCatalog.alertIcon.create(), PageActions.alertAction, null);
    }

    /**
     * Both actions are created on every call but only one reaches createItem: RapidPageAction as
     * the action when hasSubMenu is false, or RapidFinancialAction in the fourth slot when it is
     * true.
     */
    public static JMenuItem buildRapidItem(AppContext context, ActionPage accountPage, boolean hasSubMenu) {
        RapidFinancialAction rapidFinancialAction = new RapidFinancialAction(ActionTags.rapidTag, ApplicationMode.FINANCIAL_DATA, context);
        RapidPageAction action = new RapidPageAction(ActionTags.rapidTag, ApplicationMode.FINANCIAL_DATA, accountPage);
        return createItem(ActionTags.rapidTag, ImageCatalog.rapidIcon.create(), hasSubMenu ? null : action,
                hasSubMenu ? rapidFinancialAction : null);
    }

    /**
     * Unlike most helpers, which reuse a shared PageActions action, this one builds a new
     * BookAction bound to the given context and window.
     */
    public static JMenuItem buildBookItem(AppContext appContext, TradingWindow window) {
        BookAction action = new BookAction(ActionTags.bookTag, appContext, window);
        return createItem(ActionTags.bookTag, ImageCatalog.bookIcon.create(), action, null);
    }

    public static JMenuItem buildAggBookItem() {
        return createItem(ActionTags.aggBookTag, ImageCatalog.aggBookIcon.create(), PageActions.aggBookAction, null);
    }

    public static JMenuItem buildOrderItem(TabModel tabModel, boolean hasSubMenu) {
        return createItem(ActionTags.orderTag, ImageCatalog.orderIcon.create(), PageActions.orderAction, hasSubMenu ? buildSubItem(tabModel, ActionTags.orderSubTag) : null);
    }

    public static JMenuItem buildFinancialDataItem() {
        return createItem(ActionTags.financialDataTag, ImageCatalog.financialDataIcon.create(), PageActions.financialDataAction, null);
    }

    public static JMenuItem buildPortfolioItem(TabModel tabModel, boolean hasSubMenu) {
        return createItem(ActionTags.portfolioTag, ImageCatalog.portfolioIcon.create(), PageActions.portfolioAction, hasSubMenu ? buildSubItem(tabModel, ActionTags.portfolioSubTag) : null);
    }

    public static JMenuItem buildMarketItem(AppContext appContext, boolean hasSubMenu) {
        // appContext.getTabModel() is called only when hasSubMenu is true.
        return createItem(ActionTags.marketTag, ImageCatalog.marketIcon.create(), PageActions.marketAction, hasSubMenu ? buildSubItem(appContext.getTabModel(), ActionTags.marketSubTag) : null);
    }

    public static JMenuItem buildPositionItem(ActionPage accountPage, boolean hasSubMenu) {
        // accountPage is dereferenced in both cases, so it must be non-null.
        return createItem(ActionTags.positionTag, ImageCatalog.positionIcon.create(), hasSubMenu ? null : accountPage.getAction(),
                hasSubMenu ? accountPage.getDefaultAction() : null);
    }

    public static JMenuItem buildNewOrderItem() {
        return createItem(ActionTags.newOrderTag, ImageCatalog.newOrderIcon.create(), PageActions.newOrderAction, null);
    }

    public static JMenuItem buildWatchItem(TabModel tabModel, boolean hasSubMenu) {
        return createItem(ActionTags.watchTag, ImageCatalog.watchIcon.create(), PageActions.watchAction, hasSubMenu ? buildSubItem(tabModel, ActionTags.watchSubTag) : null);
    }

    public static JMenuItem buildToolItem() {
        return createItem(ActionTags.toolTag, ImageCatalog.toolIcon.create(), PageActions.toolAction, null);
    }

    public static JMenuItem buildLayoutItem() {
        // Uses settingsIcon, the same icon as the settings item.
        return createItem(ActionTags.layoutTag, ImageCatalog.settingsIcon.create(), PageActions.layoutAction, null);
    }

    public static JMenuItem buildAccountItem() {
        // The icon is chosen by WorkspaceHelper from the global AppContext.getInstance(), not from
        // a passed context.
        return createItem(ActionTags.accountTag, WorkspaceHelper.getAltStyle2(AppContext.getInstance()).create(), PageActions.accountAction, null);
    }

    public static JMenuItem buildChartItem(AppContext context) {
        JMenuItem item = createItem(ActionTags.chartTag, ImageCatalog.chartIcon.create(), PageActions.chartAction, null);
        // Besides chartAction, the item gets an OrderManager listener for the greekPortfolio
        // feature, so a click reaches both.
        item.addActionListener(new OrderManager(context, TradingFeatures.greekPortfolio));
        return item;
    }

    public static JMenuItem buildReportItem() {
        return createItem(ActionTags.reportTag, ImageCatalog.reportIcon.create(), PageActions.reportAction, null);
    }

    public static JMenuItem buildHelpItem() {
        return createItem(ActionTags.helpTag, ImageCatalog.helpIcon.create(), PageActions.helpAction, null);
    }

    public static JMenuItem buildWindowItem() {
        return createItem(ActionTags.windowTag, ImageCatalog.windowIcon.create(), PageActions.windowAction, null);
    }

    public static JMenuItem buildPriceItem() {
        return createItem(ActionTags.priceTag, ImageCatalog.priceIcon.create(), PageActions.priceAction, null);
    }

    @Override
    public boolean isTopLevelMenu() {
        return true;
    }

    @Override
    public void refreshMenu() {
        // Throws NullPointerException if buildMenu has not yet set accountPage.
        accountPage.refresh();
        listener.bind(getAppContext());
        // Borders are reapplied on every refresh, before the base refresh runs.
        applyMenuBorders(this);
        super.refreshMenu();
    }

    public static void applyMenuBorders(MenuContainer menuContainer) {
        // Only JMenuItem components get the border, and in Swing JMenu is a JMenuItem; other
        // components are left as they are. Each gets an empty border of 3 px at top and bottom, 14
        // px on the left and 0 on the right.
        for( Component c : menuContainer.getMenuComponents() ) {
            if( c instanceof JMenuItem ) {
                JMenuItem menuItem = (JMenuItem)c;
                menuItem.setBorder(BorderFactory.createEmptyBorder(3, 14, 3, 0));
            }
        }
    }

    @Override
    public void handleEvent(ActionRegistry registry) {
        // The handler processes the registry before this menu is registered with it.
        getHandler().handle(this, registry);
        getHandler().register(this);
    }

    /**@return the chart menu item */
    public JMenuItem getChartMenuItem() {
        return chartMenuItem;
    }

    public JMenuItem getMarketMenuItem() {
        return marketMenuItem;
    }

    public JMenuItem getBookMenuItem() {
        return bookMenuItem;
    }

    public JMenuItem getPriceMenuItem() {
        return priceMenuItem;
    }

    public JMenuItem getNewOrderMenuItem() {
        return newOrderMenuItem;
    }

    public JMenuItem getSettingsMenuItem() {
        return settingsMenuItem;
    }

    /**
     * Returns trueQuoteMenuItem, which holds the item from buildPositionItem.
     */
    public JMenuItem getReportMenuItem() {
        return trueQuoteMenuItem;
    }

    public JMenuItem getOrderBookMenuItem() {
        return orderBookMenuItem;
    }

    public JMenuItem getTickerMenuItem() {
        return tickerMenuItem;
    }

    public JMenuItem getAlertMenuItem() {
        return alertMenuItem;
    }

    public JMenuItem getPositionMenuItem() {
        return positionMenuItem;
    }

    /**
     * Holds the item from buildOrderItem, with its sub item.
     */
    public JMenuItem getPortfolioMenuItem() {
        return portfolioMenuItem;
    }

    /**
     * Holds the item from buildTradeItem, with its sub item.
     */
    public JMenuItem getExitMenuItem() {
        return exitMenuItem;
    }

    /**
     * Holds the item from buildCloseItem; getCloseMenuItem returns the one from buildCancelItem.
     */
    public JMenuItem getCancelMenuItem() {
        return cancelMenuItem;
    }

    public JMenuItem getCloseMenuItem() {
        return closeMenuItem;
    }

    /**
     * Holds the account item, which is added only when the financial setting is enabled.
     */
    public JMenuItem getFinancialMenuItem() {
        return financialMenuItem;
    }
}
