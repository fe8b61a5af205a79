/*
 * Rearranges the parent's predefined workspace. It reuses the parent's window builders but
 * overrides its geometry methods and populateWindows to add a portfolio monitor, a persistent
 * order ticket, an orders monitor and a toolbox, with its own watchlist titles and column layouts.
 * With a gap of 2 the grid is 991 pixels wide: a 490-wide left column (quote matrix and thumbnail,
 * newswire, portfolio, ticket, orders) and a 501-wide right column (favorites watchlist, chart
 * beside a 132-wide toolbox, quote details, newswire page). Both columns end 762 pixels down.
 * Offsets are chained through each other, so changing a base value such as tradingRightWidth or
 * tradingRowOffset moves several windows at once.
 */
package trader.workspace.predefined;

import feature.activitymonitor.ActivityMonitorContent;
import feature.activitymonitor.ActivityMonitorContentType;
import feature.toolbox.ToolboxContent;

import solleza.settings.TimePeriod;

import jcolumn.ArLayout;
import jcolumn.Layout;

import belvalio.WindowConfiguration;
import belvalio.WindowGroup;
import belvalio.WindowsSettings;
import belvalio.chart.TwsChartSettings;

import trader.common.factory.DynamicColorsListener;
import trader.permticket.PersistentOrderTicketContent;
import trader.quotematrix.ColumnDef;
import trader.quotematrix.LegSelector;
import trader.quotematrix.TickerWatchlistPopulator;

public class TradingWorkspaceLayout extends DefaultWorkspaceLayout {
    private static final int tradingScreenWidth = 991;
    private static final int tradingTopOffset = 70;
    private static final int tradingPaneHeight = 490;
    private static final int tradingSmallHeight = 219;
    private static final int tradingPaneWidth = 490;
    private static final LayoutMode tradingDefaultMode = LayoutMode.TRADING;
    private static final String tradingFavoritesTitle = "Favorites Trading Watchlist";
    private static final String tradingMarketTitle = "Market Trading Watchlist";
    private static final int tradingRowHeight = 237;
    private static final int tradingNarrowWidth = 142;
    private static final int tradingSmallWidth = 255;
    private static final int tradingColumnWidth = 106;
    private static final int tradingOffsetA = 151;
    private static final int tradingOffsetB = 132;

    public static int tradingPanelWidthA() { return 70 + frameInset(); }

    public static int tradingPanelWidthB() {  return 490; }

    public static int tradingPanelHeight() { return 219 + frameInset(); }

    public static int tradingPanelWidthC() {  return 490; }

    private int tradingFixedHeight() {  return 132; }

    /**
     * Equals tradingRowY (237); plus the gap it gives the toolbox the same 239-pixel height as the
     * chart beside it.
     */
    private int tradingChartY() {
        return tradingRowY();
    }

    private int tradingChartHeight() {
        return tradingChartY() + gap();
    }

    /**
     * Same as tradingMainY (307), so the toolbox top lines up with the chart.
     */
    private int toolboxTop() {
        return tradingMainY();
    }

    /**
     * 490 + 369 = 859, just right of the chart; adding the 132-wide toolbox reaches 991.
     */
    private int tradingLabelX() { return tradingLeftX() + tradingMainWidth(); }

    private int tradingBottomHeight() { return tradingRightWidth(); }

    protected int tradingRowOffset() {  return 237; }

    private int portfolioHeight() {
        return tradingRowOffset() + gap();
    }

    private int portfolioLeft() {
        return 0;
    }

    /**
     * 154 + 153 = 307: below the newswire window, which starts at 154 and is toolboxY (153) high.
     */
    protected int tradingBaseY() {
        return bottomPaneHeight() + toolboxY();
    }

    private int tradingRightWidth() {  return 490; }

    private int ticketBaseHeight() {  return 70; }

    private int ticketHeight() {
        return ticketBaseHeight() + gap();
    }

    private int ticketLeft() { return 0; }

    /**
     * 307 + 239 = 546, directly below the portfolio monitor.
     */
    private int ticketTop() { return tradingBaseY() + portfolioHeight(); }

    protected int tradingQuoteOffset() {  return 142; }

    private int tradingLeftWidth() {
        return tradingRightWidth();
    }

    private int tradingQuoteHeight() {
        return tradingQuoteOffset() + gap();
    }

    private int ordersLeft() { return 0; }

    /**
     * 546 + 72 = 618, directly below the order ticket.
     */
    private int tradingLowerHeight() { return ticketTop() + ticketHeight(); }

    private int tradingLeftX() { return ticketLeft() + tradingRightWidth(); }

    /**
     * 46 + 261 = 307. This equals tradingBaseY, so the chart row on the right starts level with
     * the portfolio on the left.
     */
    protected int tradingMainY() {
        return tickerBaseY() + chartTopOffset();
    }

    /**
     * 501 - 132 = 369, the content width left after the toolbox.
     */
    private int tradingMainWidth() {
        return contentWidth() - tradingFixedHeight();
    }

    protected int tradingRowY() {  return tradingRowOffset(); }

    private int chartPanelHeight() { return tradingRowY() + gap(); }

    @Override
    protected String favoritesTitle() { return "Favorites Trading Watchlist"; }

    /**
     * Creates a new TickerWatchlistPopulator named by favoritesTitle on each call.
     */
    @Override
    protected LegSelector favoritesGroup() {
        return new TickerWatchlistPopulator(favoritesTitle());
    }

    @Override
    protected String marketTitle() { return "Market Trading Watchlist"; }

    @Override
    protected int layoutWidth() {
        return 991;
    }

    @Override
    protected int chartWidthSmall() {
        return 255;
    }

    @Override
    protected int matrixLeftOffset() {
        return 106;
    }

    @Override
    protected int detailsHeight() { return tradingRightWidth(); }

    @Override
    protected int matrixTopMargin() { return 151; }

    /**
     * 46 + 108 = 154, so the newswire window sits right under the 108-high matrix row instead of
     * at the bottom.
     */
    @Override
    protected int bottomPaneHeight() { return verticalBase() + tickerOffset(); }

    /**
     * 490 moves the favorites watchlist into the right column.
     */
    @Override
    protected int zeroOffset() { return detailsHeight(); }

    /**
     * Starts the favorites watchlist at the top row (46) instead of below the matrix.
     */
    @Override
    protected int tickerBaseY() { return contentTop(); }

    /**
     * 991 - 490 = 501, the right column width; this also sets the widths of the watchlist, quote
     * details and (through headerOffset) other windows.
     */
    @Override
    protected int contentWidth() { return layoutWidth() - tradingBottomHeight(); }

    /**
     * 108 + 151 = 259, which makes the watchlist height chartTopOffset 261.
     */
    @Override
    protected int chartBaseY() {
        return tickerOffset() + matrixTopMargin();
    }

    @Override
    protected int chartLeftInset() {
        return chartWidthSmall();
    }

    @Override
    protected int chartTopInset() { return contentTop(); }

    /**
     * 490 - 255 = 235, so the matrix (255) and thumbnail (235) fill the left column.
     */
    @Override
    protected int chartWidthRemainder() { return detailsHeight() - chartWidthSmall(); }

    @Override
    protected int matrixWidthOffset() {
        return matrixLeftOffset();
    }

    @Override
    protected int quoteDetailsLeft() { return detailsHeight(); }

    /**
     * 307 + 239 = 546, below the chart row.
     */
    @Override
    protected int quoteDetailsTop() { return tradingMainY() + chartPanelHeight(); }

    @Override
    protected int watchlistBase() { return ticketBaseHeight(); }

    @Override
    protected int tickerHeight() { return tradingQuoteOffset(); }

    @Override
    protected int detailsLeftOffset() { return layoutWidth() - detailsHeight(); }

    @Override
    protected int detailsTopOffset() {
        return detailsHeight();
    }

    /**
     * 546 + 72 = 618, below the 72-high quote details, where the newswire page starts.
     */
    @Override
    protected int bottomPaneY() {
        return quoteDetailsTop() + watchlistHeight();
    }

    /**
     * Uses "Anchor Window" as the tab name, with 0 passed for both gap width and menu height.
     */
    public TradingWorkspaceLayout() {
        super(tradingDefaultMode, "Anchor Window", 0, 0);
    }

    public TradingWorkspaceLayout(String tabName, int gapWidth, int menuHeight) {
        super(tradingDefaultMode, tabName, gapWidth, menuHeight);
    }

    public TradingWorkspaceLayout(LayoutMode mode, String tabName, int gapWidth, int menuHeight) {
        super(mode, tabName, gapWidth, menuHeight);
    }

    /**
     * Replaces the parent's window list: the two parent charts are dropped, and the portfolio,
     * ticket, orders, trading chart and toolbox windows are added. Windows are created in this
     * order.
     */
    @Override
    protected void populateWindows(WindowsSettings settings) {
        addMatrixWindow(settings);
        addThumbnail(settings);
        addNewswireWindow(settings);
        addActivityPortfolio(settings);
        addPersistentTicket(settings);
        addActivityOrders(settings);
        addWatchlistMatrix(settings);
        addTradingLayout(settings);
        addToolboxWindow(settings);
        addQuoteDetails(settings);
        addNewswirePage(settings);
    }

    /**
     * Automatic-period chart with candle on and header off, at (490, 307), 369 x 239.
     * configureChart runs before the settings are passed to the window.
     */
    protected void addTradingLayout(WindowsSettings settings) {
        TwsChartSettings twsChartSettings = createChartSettings(TimePeriod.AUTOMATIC, false, true);
        configureChart(twsChartSettings);
        addChartContentWindow(settings, slotFor(DynamicColorsListener.class), getWindowX() + tradingLeftX(), getWindowY() + tradingMainY(), tradingMainWidth(), chartPanelHeight(), solleza.settings.IntervalPresets.presetH, TimePeriod.AUTOMATIC, false, twsChartSettings);
    }

    /**
     * Empty hook: subclasses can adjust the chart settings after createChartSettings and before
     * addChartContentWindow uses them.
     */
    protected void configureChart(TwsChartSettings chartSettings) {
    }

    /**
     * Toolbox at (859, 307), 132 x 239, flush with the right edge.
     */
    protected void addToolboxWindow(WindowsSettings settings) {
        WindowConfiguration window = createWindowConfiguration(settings, "Toolbox", slotFor(trader.tab.TabManager.class));
        window.setX(getWindowX() + tradingLabelX());
        window.setY(getWindowY() + toolboxTop());
        window.setWidth(tradingFixedHeight());
        window.setHeight(tradingChartHeight());
        window.setGroup(WindowGroup.GROUP_4);
        window.setContent(new ToolboxContent());
        window.setVisible(true);
        window.setPersistent(true);
    }

    /**
     * Portfolio monitor at (0, 307), 490 x 239.
     */
    protected void addActivityPortfolio(WindowsSettings settings) {
        ActivityMonitorContent content = ActivityMonitorContent.create(ActivityMonitorContentType.PORTFOLIO);
        WindowConfiguration window = createWindowConfiguration(settings, "Activity Monitor", slotFor(trader.tab.TabManager.class));
        window.setX(getWindowX() + portfolioLeft());
        window.setY(getWindowY() + tradingBaseY());
        window.setWidth(tradingBottomHeight());
        window.setHeight(portfolioHeight());
        window.setGroup(WindowGroup.GROUP_4);
        window.setContent(content);
        window.setVisible(true);
        window.setPersistent(true);
    }

    /**
     * Orders monitor at (0, 618), 490 x 144, the last window of the left column.
     */
    protected void addActivityOrders(WindowsSettings settings) {
        ActivityMonitorContent content = ActivityMonitorContent.create(ActivityMonitorContentType.ORDERS);
        WindowConfiguration window = createWindowConfiguration(settings, "Activity Monitor", slotFor(trader.tab.TabManager.class));
        window.setX(getWindowX() + ordersLeft());
        window.setY(getWindowY() + tradingLowerHeight());
        window.setWidth(tradingLeftWidth());
        window.setHeight(tradingQuoteHeight());
        window.setGroup(WindowGroup.GROUP_4);
        window.setContent(content);
        window.setVisible(true);
        window.setPersistent(true);
    }

    /**
     * Order ticket at (0, 546), 490 x 72, with its window slot taken from PermTicketUtil and not
     * from TabManager.
     */
    protected void addPersistentTicket(WindowsSettings settings) {
        WindowConfiguration window = createWindowConfiguration(settings, "Persistent Order Ticket", slotFor(trader.permticket.PermTicketUtil.class));
        window.setX(getWindowX() + ticketLeft());
        window.setY(getWindowY() + ticketTop());
        window.setHeight(ticketHeight());
        window.setWidth(tradingRightWidth());
        window.setGroup(WindowGroup.GROUP_4);
        PersistentOrderTicketContent content = new PersistentOrderTicketContent(true);
        content.setPredefined(true);
        window.setContent(content);
        window.setVisible(true);
        window.setPersistent(true);
    }

    /**
     * Returns two ColumnDefs without adding any columns, unlike the parent's three.
     */
    @Override
    protected ColumnDef[] favoritesContentArray() {
        int i = 0;
        ColumnDef[] defs = new ColumnDef[2];
        while (i < defs.length) {
            if (PredefinedView.stopFlag != 0) {
                return defs;
            }
            defs[i] = new ColumnDef();
            ++i;
        }
        return defs;
    }

    /**
     * Same scheme as the parent's method under the trading market title, so the parent's layout is
     * not touched; four column values are set on the copy.
     */
    @Override
    protected void addMarketLayout() {
        ArLayout viewList = getApplication().getUserSettings().getColumnSettings().getLayouts();
        Layout marketLayout = viewList.find(marketTitle());
        if (PredefinedView.stopFlag == 0) {
            // an existing layout is left as the user set it up
            if (marketLayout != null) {
                return;
            }
            Layout quoteMatrix = viewList.find("Quote Matrix");
            marketLayout = quoteMatrix.copy();
            marketLayout.setName(marketTitle());
            setColumnValue(marketLayout.getColumns(), 99, 67);
            setColumnValue(marketLayout.getColumns(), 7, 66);
            setColumnValue(marketLayout.getColumns(), 8, 50);

        }
        setColumnValue(marketLayout.getColumns(), 16, 50);
        viewList.add(marketLayout);
    }

    /**
     * Same scheme as the parent's method under the trading favorites title, with its own column
     * values.
     */
    @Override
    protected void addFavoritesLayout() {
        ArLayout viewList = getApplication().getUserSettings().getColumnSettings().getLayouts();
        Layout favoritesLayout = viewList.find(favoritesTitle());
        if (PredefinedView.stopFlag == 0) {
            // an existing layout is left as the user set it up
            if (favoritesLayout != null) {
                return;
            }
            Layout quoteMatrix = viewList.find("Quote Matrix");
            favoritesLayout = quoteMatrix.copy();
            favoritesLayout.setName(favoritesTitle());
            setColumnValue(favoritesLayout.getColumns(), 99, 88);
            setColumnValue(favoritesLayout.getColumns(), 7, 48);
            setColumnValue(favoritesLayout.getColumns(), 8, 48);
        }
        setColumnValue(favoritesLayout.getColumns(), 16, 50);
        viewList.add(favoritesLayout);
    }
}
