/*
 * Builds a predefined workspace of persistent, visible windows: a quote matrix, a thumbnail chart,
 * a favorites watchlist, two price charts, quote details and two newswire panes, each placed on a
 * fixed pixel grid relative to getWindowX/getWindowY. Both setup and loadSettings run
 * populateWindows, which calls one add method per window in a fixed order. Each add method creates
 * a WindowConfiguration in the given WindowsSettings, takes its position and size from small
 * overridable geometry methods that build on one another, and attaches its content. With a gap of
 * 2 the grid tiles 969 pixels across: a 614-wide left column and a 355-wide right column, both
 * ending 587 pixels down, above a 142-high newswire row. addFavoritesLayout and addMarketLayout
 * separately add column layouts under the two watchlist titles to the user's column settings.
 */
package trader.workspace.predefined;

import feature.rss.newswire.NewsContractsSupplier;

import solleza.data.DurationParser;
import solleza.settings.TimeInterval;
import solleza.settings.TimePeriod;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import jclient.AppContext;
import jclient.Contract2;

import jcolumn.ArLayout;
import jcolumn.Layout;

import cybezo.settings.ChartWindowConfig;

import belvalio.ChartWindowContent;
import belvalio.NewswireContentRequestor;
import belvalio.NewswirePageContent;
import belvalio.ScaleFactor;
import belvalio.WindowConfiguration;
import belvalio.WindowGroup;
import belvalio.WindowsSettings;
import belvalio.chart.ChartSettingsFactory;
import belvalio.chart.ChartWindowSetting;
import belvalio.chart.ThumbnailChartContent;
import belvalio.chart.TwsChartSettings;
import belvalio.chart.TwsGraphSettings;

import trader.common.factory.DynamicColorsListener;
import trader.quotedetails.QuoteDetailsContent;
import trader.quotematrix.ColumnDef;
import trader.quotematrix.ColumnSelection;
import trader.quotematrix.LegSelector;

import obtator.jclient.login.LoginSession;
import obtator.jutils.AppFlags;

public class DefaultWorkspaceLayout extends MainWindowView {
    public static final int compactRowHeight = 140;
    public static final int stackedPanelHeight = 505;
    private static final int quoteChartHeight = 297;
    private static final int wideChartHeight = 496;
    private static final int wideChartWidth = 600;
    private static final int fullChartWidth = 800;
    private static final int smallChartHeight = 261;
    private static final int thumbnailChartWidth = 501;
    private static final int orderTicketHeight = 325;
    private static final int tallPanelHeight = 614;
    private static final int toolboxHeight = 381;
    private static final int standardRowHeight = 140;
    private static final int detailsPanelHeight = 476;
    private static final int headerHeight = 70;
    private static final int labelOffset = 235;
    private static final int chartBaseOffset = 300;
    public static final int tickerRowHeight = 44;
    public static final int screenWidth = 969;
    public static final int narrowColumnWidth = 245;
    public static final int smallColumnWidth = 490;
    private static final String favoritesWatchlistTitle = "Favorites Watchlist";
    private static final String marketWatchlistTitle = "Market Watchlist";
    private static final LayoutMode defaultLayoutMode = LayoutMode.DEFAULT;
    /**
     * Key used both for the quote matrix's single column and for the thumbnail chart content, so
     * both windows are built on the same key.
     */
    private static final WatchlistKey watchlistKey = new WatchlistKey("FDSUL");

    private static DefaultWorkspaceLayout instance;

    /** The shared default layout, made on first use. */
    public static synchronized DefaultWorkspaceLayout getInstance() {
        if (instance == null) {
            instance = new DefaultWorkspaceLayout();
        }
        return instance;
    }

    /** Space in pixels left between neighbouring windows. */
    protected int gap() { return 2; }

    /** Width in pixels of a window frame's border. */
    static int frameInset() { return 4; }

    /**
     * Settings that setup fills; loadSettings fills the settings it is passed instead.
     */
    protected WindowsSettings getSettings() { return getWindowsSettings(); }

    public static int matrixWidth() {
        return 614;
    }

    public static int watchlistOffsetX() {
        return 70 + frameInset();
    }

    /**
     * 300 + 2 + floor(1.0) = 303 with the default gap; used as the height of the automatic chart
     * under the one-year chart.
     */
    private int thumbnailSpacing() { return 300 + gap() + (int)Math.floor(gap() / 2.0); }

    public static int panelWidthA() { return 600;  }

    public static int panelWidthB() { return 800; }

    public static int smallHeight() {  return 261; }

    public static int thumbWidth() { return 501; }

    public static int quoteHeight() {  return 297; }

    public static int ticketWidth() {  return 496; }

    public static int compactWidth() {  return 245; }

    public static int tradingWidth() {  return 490; }

    protected int toolboxY() {
        return matrixTopMargin() + gap();
    }

    protected int matrixTopMargin() {  return 140; }

    protected int detailsHeight() {  return 476; }

    /**
     * 46 + 142 + 327 + 72 = 587, the top of the newswire row, directly below the quote details
     * window (515 + 72).
     */
    protected int bottomPaneHeight() {
        return contentTop() + tickerOffset() + chartTopOffset() + watchlistHeight();
    }

    protected int chartTopOffset() {
        return chartBaseY() + gap();
    }

    protected int chartBaseY() {  return 325; }

    protected int tickerOffset() { return matrixLeftOffset() + gap(); }

    protected int verticalBase() {
        return contentTop();
    }

    protected int matrixLeftOffset() {  return 140; }

    protected int chartWidthSmall() { return 381; }

    protected int watchlistHeight() {
        return watchlistBase() + gap();
    }

    protected int watchlistBase() {  return 70; }

    protected int headerOffset() { return contentWidth(); }

    /**
     * 235 + 2 + ceil(1.0) = 238; the automatic chart starts this far below the one-year chart's
     * top, so the two never overlap.
     */
    protected int oneYearChartHeightAdjusted() {
        return oneYearChartHeight() + gap() + (int)Math.ceil(gap() / 2.0);
    }

    protected int oneYearChartHeight() {  return 235; }

    /**
     * 969 - 614 = 355, the right column that remains after the content width.
     */
    protected int oneYearChartWidth() { return layoutWidth() - contentWidth(); }

    protected int oneYearChartHorizontalOffset() { return contentWidth(); }

    protected int oneYearChartVerticalOffset() { return contentTop(); }

    protected int chartLeftInset() {
        return chartWidthSmall();
    }

    protected int chartTopInset() {
        return contentTop();
    }

    /**
     * 614 - 381 = 233, so the quote matrix (381) and the thumbnail (233) together fill the
     * 614-pixel left column.
     */
    protected int chartWidthRemainder() {  return contentWidth() - chartWidthSmall(); }

    protected int matrixWidthOffset() { return matrixLeftOffset(); }

    protected int matrixRightOffset() { return matrixWidthOffset() + gap(); }

    /**
     * 969 - 476 = 493, so the newswire page fills the rest of the row after the 476-wide newswire
     * window.
     */
    protected int detailsLeftOffset() { return layoutWidth() - detailsHeight(); }

    protected int detailsTopOffset() { return detailsHeight(); }

    /**
     * Same sum as bottomPaneHeight by default (587), but kept separate because the trading
     * subclass moves only the newswire page with it.
     */
    protected int bottomPaneY() {
        return contentTop() + tickerOffset() + chartTopOffset() + watchlistHeight();
    }

    protected int tickerHeight() {
        return 140;
    }

    protected int newswireHeight() { return tickerHeight() + gap(); }

    protected int contentWidth() {  return 614; }

    protected int zeroOffset() {  return 0; }

    /**
     * 46 + 142 = 188, the top of the favorites watchlist, just under the 142-high matrix and
     * thumbnail row.
     */
    protected int tickerBaseY() {
        return contentTop() + tickerOffset();
    }

    /**
     * 44 + 2 = 46, the top edge shared by the first row of windows.
     */
    protected int contentTop() {  return 44 + gap(); }

    protected int layoutWidth() {
        return 969;
    }

    protected String favoritesTitle() { return "Favorites Watchlist"; }

    protected LegSelector favoritesGroup() {
        return ColumnSelection.DEFAULT;
    }

    protected String marketTitle() {  return "Market Watchlist"; }

    public DefaultWorkspaceLayout() {
        super(defaultLayoutMode);
    }

    public DefaultWorkspaceLayout(String tabName, int gapWidth, int menuHeight) {
        this(defaultLayoutMode, tabName, gapWidth, menuHeight);
    }

    protected DefaultWorkspaceLayout(LayoutMode mode, String tabName, int gapWidth, int menuHeight) {
        super(mode, tabName, gapWidth, menuHeight);
    }

    @Override
    public void setup() {
        super.setup();
        populateWindows(getSettings());
    }

    /**
     * Window order here is the order of creation in the settings. The unnamed chart call fills the
     * right column below the one-year chart: y = 46 + 238 = 284, height 303, so it ends at 587
     * like the left column.
     */
    protected void populateWindows(WindowsSettings settings) {
        addMatrixWindow(settings);
        addThumbnail(settings);
        addWatchlistMatrix(settings);
        addOneYearChart(settings);
        TwsChartSettings chartSettings = createChartSettings(TimePeriod.AUTOMATIC, true, true);
        // Automatic-period chart with header and candle shown, using the presetH interval.
        addChartContentWindow(settings, slotFor(DynamicColorsListener.class), getWindowX() + contentWidth(), getWindowY() + contentTop() + oneYearChartHeightAdjusted(), oneYearChartWidth(), thumbnailSpacing(), solleza.settings.IntervalPresets.presetH, TimePeriod.AUTOMATIC, true, chartSettings);
        addQuoteDetails(settings);
        addNewswireWindow(settings);
        addNewswirePage(settings);
    }

    /**
     * Builds a chart for TimePeriod.of(1, DAY) with header and candle off. Its interval is
     * resolved from that period, with fallbackEntry used when no entry matches, and the window
     * sits at (614, 46), 355 wide and 238 high.
     */
    protected void addOneYearChart(WindowsSettings settings) {
        TimePeriod period = TimePeriod.of(1, DurationParser.DAY);
        TwsChartSettings chartSettings = createChartSettings(period, false, false);
        TimeInterval interval = solleza.settings.IntervalPresets.resolveEntry(period, solleza.settings.IntervalPresets.fallbackEntry);
        addChartContentWindow(settings, slotFor(DynamicColorsListener.class), getWindowX() + oneYearChartHorizontalOffset(), getWindowY() + oneYearChartVerticalOffset(), oneYearChartWidth(), oneYearChartHeightAdjusted(), interval, period, false, chartSettings);
    }

    /**
     * Places the thumbnail at (381, 46), 233 wide and 142 high, right of the quote matrix, with
     * index 0.
     */
    protected void addThumbnail(WindowsSettings settings) {
        addThumbnailWindow(settings, slotFor(DynamicColorsListener.class), getWindowX() + chartLeftInset(), getWindowY() + chartTopInset(), chartWidthRemainder(), matrixRightOffset(), 0);
    }

    /**
     * The base class loads first, then the predefined windows are added into the same settings
     * object.
     */
    @Override
    public void loadSettings(WindowsSettings settings) {
        super.loadSettings(settings);
        populateWindows(settings);
    }

    @Override
    public void applyScaleFactor(LayoutMode mode, WindowsSettings settings) {
        // Ratio from the given mode to the default mode; each axis is clamped separately, so a
        // scale of (1.2, 0.8) becomes (1.0, 0.8).
        ScaleFactor scale = mode.scaleFactorTo(defaultLayoutMode);
        // never scale the windows up, only down
        ScaleFactor clamped = new ScaleFactor(Math.min(scale.getX(), 1.0f), Math.min(scale.getY(), 1.0f));
        // Every window configuration in the settings is scaled in place by the clamped factor.
        for (Iterator windows = settings.windows(); windows.hasNext();) {
            WindowConfiguration configuration = (WindowConfiguration)windows.next();
            configuration.scale(clamped);
            if (PredefinedView.stopFlag != 0) {
                break;
            }
        }
    }

    /**
     * Quote matrix at (0, 46), 381 x 142, in group 3 with the thumbnail. It holds a single
     * ColumnDef with one column on watchlistKey and is keyed by MARKET_WATCHLIST under
     * marketTitle, so subclasses rename it by overriding marketTitle.
     */
    protected void addMatrixWindow(WindowsSettings settings) {
        WindowConfiguration window = createWindowConfiguration(settings, "Quote Matrix Window", slotFor(trader.tab.TabManager.class));
        window.setVisible(true);
        window.setPersistent(true);
        window.setX(getWindowX());
        window.setY(getWindowY() + contentTop());
        window.setWidth(chartWidthSmall());
        window.setHeight(tickerOffset());
        window.setGroup(WindowGroup.GROUP_3);
        ColumnDef columnDef = new ColumnDef();
        columnDef.addColumn(watchlistKey, 3, 1);
        window.addListener(new QuoteMatrixListener(this));
        window.setContent(new ColumnSelection(window, trader.common.tag.ActionTags.MARKET_WATCHLIST.getKey(), marketTitle(), new ColumnDef[]{columnDef}));
    }

    /**
     * Favorites watchlist at (zeroOffset, tickerBaseY), by default (0, 188), 614 wide and 327 high
     * in group 4. Its content depends on the current login session's demo mode and user name.
     */
    protected void addWatchlistMatrix(WindowsSettings settings) {
        int flag = PredefinedView.stopFlag;
        WindowConfiguration window = createWindowConfiguration(settings, "Quote Matrix Window", slotFor(trader.tab.TabManager.class));
        window.setVisible(true);
        window.setPersistent(true);
        window.setX(getWindowX() + zeroOffset());
        window.setY(getWindowY() + tickerBaseY());
        window.setWidth(contentWidth());
        window.setHeight(chartTopOffset());
        window.setGroup(WindowGroup.GROUP_4);
        window.addListener(new WatchlistMatrixListener(this));
        LegSelector group = favoritesGroup();
        ColumnDef[] columnDefs = favoritesContentArray();
        // The current session is read on every call, so the content chosen reflects whoever is
        // logged in when the windows are built.
        LoginSession login = getApplication().getLoginManager().getCurrentSession();
        boolean isDemo = login.isDemoMode();
        // only "edemo" users of a demo session get the demo watchlist
        if (flag == 0 && isDemo) {
            isDemo = login.getUserName().startsWith("edemo");
        }
        if (isDemo) {
            window.setContent(new DemoWatchlistMatrix(window, group, columnDefs, trader.common.tag.ActionTags.FAVORITES_WATCHLIST.getKey(), favoritesTitle()));
        }
        // A non-demo session, or a demo session whose user name does not start with "edemo", gets
        // a plain ColumnSelection built from favoritesGroup and favoritesContentArray.
        if (!isDemo || flag != 0) {
            window.setContent(new ColumnSelection(window, trader.common.tag.ActionTags.FAVORITES_WATCHLIST.getKey(), favoritesTitle(), group, columnDefs));
        }
        if (AppFlags.branchFlag) {
            flag++;
            PredefinedView.stopFlag = flag;
        }
    }

    /**
     * Returns three ColumnDefs; only the first gets columns (three columns with two separators
     * between them), and the other two stay empty.
     */
    protected ColumnDef[] favoritesContentArray() {
        int i = 0;
        ColumnDef[] defs = new ColumnDef[3];
        while (i < defs.length) {
            defs[i] = new ColumnDef();
            ++i;
            if (PredefinedView.stopFlag != 0) {
                return defs;
            }
        }
        defs[0].addColumn("FDSIB", 1);
        defs[0].addSeparator(1);
        defs[0].addColumn("FDSLL", 4, 1);
        defs[0].addSeparator(1);
        defs[0].addColumn("FDSLR", 4);
        return defs;
    }

    /**
     * Shared by the thumbnail builders; it passes the last argument unchanged to
     * ThumbnailChartContent along with watchlistKey, and marks the window as a chart window in
     * group 3.
     */
    private void addThumbnailWindow(WindowsSettings settings, String selectionMode, int x, int y, int width, int height, int i) {
        WindowConfiguration window = createWindowConfiguration(settings, "Thumbnail Chart Window", selectionMode);
        window.setGroup(WindowGroup.GROUP_3);
        window.setVisible(true);
        window.setPersistent(true);
        window.setX(x);
        window.setY(y);
        window.setWidth(width);
        window.setHeight(height);
        window.setChartWindow(true);
        window.setContent(new ThumbnailChartContent(window, watchlistKey, i));
    }

    /**
     * Newswire request pane at (0, 587), 476 wide and 142 high (toolboxY). Unlike the other
     * windows it is given no group.
     */
    protected void addNewswireWindow(WindowsSettings settings) {
        WindowConfiguration window = createWindowConfiguration(settings, "MainFrame", slotFor(trader.tab.TabManager.class));
        window.setX(getWindowX());
        window.setY(getWindowY() + bottomPaneHeight());
        window.setWidth(detailsHeight());
        window.setHeight(toolboxY());
        window.setVisible(true);
        window.setPersistent(true);
        window.setContent(new NewswireContentRequestor(window));
    }

    /**
     * Newswire page at (476, 587), 493 x 142. The content is predefined, in SINGLE mode, and set
     * to group 4, the same group as its window.
     */
    protected void addNewswirePage(WindowsSettings settings) {
        WindowConfiguration window = createWindowConfiguration(settings, "MainFrame", slotFor(trader.tab.TabManager.class));
        window.setX(getWindowX() + detailsTopOffset());
        window.setY(getWindowY() + bottomPaneY());
        window.setWidth(detailsLeftOffset());
        window.setHeight(newswireHeight());
        window.setGroup(WindowGroup.GROUP_4);
        NewswirePageContent content = NewswirePageContent.create();
        content.setPredefined(true);
        content.setMode(NewsContractsSupplier.Mode.SINGLE);
        content.setGroup(WindowGroup.GROUP_4);
        window.setContent(content);
        window.setVisible(true);
        window.setPersistent(true);
    }

    /**
     * Quote details at (0, 515), 614 wide (headerOffset) and 72 high, between the favorites
     * watchlist and the newswire row.
     */
    protected void addQuoteDetails(WindowsSettings settings) {
        WindowConfiguration window = createWindowConfiguration(settings, "Quote Details Window", slotFor(trader.tab.TabManager.class));
        window.setX(getWindowX() + quoteDetailsLeft());
        window.setY(getWindowY() + quoteDetailsTop());
        window.setWidth(headerOffset());
        window.setHeight(watchlistHeight());
        window.setGroup(WindowGroup.GROUP_4);
        QuoteDetailsContent content = new QuoteDetailsContent(true);
        content.setPredefined(true);
        window.setContent(content);
        window.setVisible(true);
        window.setPersistent(true);
    }

    protected int quoteDetailsLeft() { return 0; }

    /**
     * 46 + 142 + 327 = 515, where the favorites watchlist (starting at 188 and 327 high) ends.
     */
    protected int quoteDetailsTop() {
        return contentTop() + tickerOffset() + chartTopOffset();
    }

    /**
     * Builds a "Simple Content Window" directly through settings.createWindow with the given
     * geometry. The window holds one graph on Contract2.DEFAULT, and the graph list is stored in
     * twsChartSettings, which is then wrapped in a ChartWindowSetting inside the content.
     */
    protected void addChartContentWindow(WindowsSettings settings, String componentType, int x, int y, int width, int height, TimeInterval interval, TimePeriod period, boolean autoScale, TwsChartSettings twsChartSettings) {
        int flag = PredefinedView.stopFlag;
        WindowConfiguration windowConfiguration = settings.createWindow("Simple Content Window", componentType);
        windowConfiguration.setVisible(true);
        windowConfiguration.setPersistent(true);
        windowConfiguration.setX(x);
        windowConfiguration.setY(y);
        windowConfiguration.setWidth(width);
        windowConfiguration.setHeight(height);
        windowConfiguration.setChartWindow(true);
        windowConfiguration.setGroup(WindowGroup.GROUP_4);
        ChartWindowContent chartWindowContent = new ChartWindowContent();
        chartWindowContent.setPredefined(true);
        ChartWindowSetting chartSetting = new ChartWindowSetting();
        // When the period is not AUTOMATIC, setPeriod is called on the time settings of the chart
        // window config taken from the user settings, not only on this window's settings.
        ChartWindowConfig chartConfig = AppContext.getInstance().getUserSettings().getChartSettings().getWindowConfig();
        if (flag == 0) {
            if (TimePeriod.AUTOMATIC != period) {
                chartConfig.getTimeSettings().setPeriod(period);
            }
            chartSetting.setChartSettings(twsChartSettings);
        }
        List<TwsGraphSettings> chartSettings = new ArrayList();
        TwsGraphSettings graphSettings = new TwsGraphSettings();
        graphSettings.setAutoScale(autoScale);
        graphSettings.setContract(Contract2.DEFAULT);
        // Interval is resolved from the period, with the passed interval used as the fallback
        // entry.
        graphSettings.setInterval(solleza.settings.IntervalPresets.resolveEntry(period, interval));
        if (flag == 0) {
            if (period == TimePeriod.AUTOMATIC) {
                graphSettings.setAutomaticPeriod(true);
            }
            graphSettings.setVisible(true);
            chartSettings.add(graphSettings);
            twsChartSettings.setGraphSettings(chartSettings);
            chartWindowContent.setChartSetting(chartSetting);
            windowConfiguration.setContent(chartWindowContent);
        }
        if (flag != 0) {
            AppFlags.branchFlag = !AppFlags.branchFlag;
        }
    }

    /**
     * Starts from ChartSettingsFactory output for the user's chart window config. AUTOMATIC sets
     * the automatic-period flag as well as the period, and the header and candle switches are
     * applied last.
     */
    protected static TwsChartSettings createChartSettings(TimePeriod period, boolean showHeader, boolean showCandle) {
        TwsChartSettings chartSettings = ChartSettingsFactory.create(AppContext.getInstance().getUserSettings().getChartSettings().getWindowConfig());
        if (PredefinedView.stopFlag != 0) return chartSettings;
        if (TimePeriod.AUTOMATIC == period) {
            chartSettings.setAutomaticPeriod(true);
        }
        chartSettings.setPeriod(period);
        chartSettings.setShowHeader(showHeader);
        chartSettings.setShowCandle(showCandle);
        return chartSettings;
    }

    /**
     * Looks the layout up by favoritesTitle. When none exists, the "Quote Matrix" layout is copied
     * and renamed, four column values are set, and the copy is added to the user's layouts;
     * subclasses with other titles therefore get their own layouts.
     */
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
            setColumnValue(favoritesLayout.getColumns(), 99, 48);
            setColumnValue(favoritesLayout.getColumns(), 7, 48);
            setColumnValue(favoritesLayout.getColumns(), 8, 48);
        }
        setColumnValue(favoritesLayout.getColumns(), 16, 48);
        viewList.add(favoritesLayout);
    }

    /**
     * Same scheme as addFavoritesLayout under marketTitle, with six column values set on the copy
     * of "Quote Matrix".
     */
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
            setColumnValue(marketLayout.getColumns(), 99, 68);
            setColumnValue(marketLayout.getColumns(), 7, 67);
            setColumnValue(marketLayout.getColumns(), 8, 57);
            setColumnValue(marketLayout.getColumns(), 16, 57);
            setColumnValue(marketLayout.getColumns(), 21, 60);
        }
        setColumnValue(marketLayout.getColumns(), 20, 60);
        viewList.add(marketLayout);
    }
}
