package cybezo.settings;

import java.io.File;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import jclient.AppContext;

import mivalia.DontObfuscate;

import trader.common.tag.ActionTag;

import belvalio.chart.TwsChartSettings;

/**
 * The preferences of a kind of chart window (charts, thumbnail charts, scale charts): what the
 * window shows, how the chart behaves, where chart files are kept, and which settings changed
 * in the last edit of these preferences.
 */
public class ChartWindowConfig implements DontObfuscate {

    private String m_chartFolder;
    /**
     * The three lists below can be null in a config read from an older file until init runs.
     */
    private List m_recentFiles = new ArrayList();
    private List m_templates = new ArrayList();
    private List m_toolbarActions = new ArrayList();
    private boolean m_showToolbar = true;
    /**
     * Final and handed out by reference; callers edit this object rather than replace it.
     */
    private final ChartColorMgr m_colorSettings = new ChartColorMgr();
    private boolean m_showLegend = true;
    private boolean m_showStatusBar = true;
    private boolean m_showTitle = true;
    private boolean m_chartToolbarShown = true;
    private boolean m_snapToInterval;
    private boolean m_autoScroll = true;
    private boolean m_autoExtendAnnotations;
    private boolean m_crosshairOff;
    private boolean m_crosshairLight;
    private boolean m_mergeTrendlines;
    private boolean m_subchartChooserEnabled = true;
    private int m_version;
    private boolean m_tooltipEnabled = true;
    private boolean m_showOrderLabels = true;
    /**
     * Price axis on the right by default.
     */
    private org.jfree.chart.axis.AxisLocation m_rangeAxisPosition = org.jfree.chart.axis.AxisLocation.BOTTOM_OR_RIGHT;
    /**
     * Time axis at the bottom by default.
     */
    private org.jfree.chart.axis.AxisLocation m_domainAxisPosition = org.jfree.chart.axis.AxisLocation.BOTTOM_OR_LEFT;
    private boolean m_rangeAxisLabelShown = true;
    private boolean m_domainAxisLabelShown = true;
    private final DisplaySettings m_displaySettings = new DisplaySettings();
    private boolean m_dataTooltips = true;
    private boolean m_unbuffered;
    private boolean m_volumeEnabled = true;
    private boolean m_themeTextColor = true;
    private boolean m_savedBounds;
    private ChartTimeSettings m_timeSettings = new ChartTimeSettings();
    /**
     * Transient, so never saved; it can be null in a config read back, which is why init and
     * refresh create it.
     */
    private transient Set m_changed = new HashSet();
    private transient boolean m_redrawRequired;
    private transient boolean m_ordersChanged;
    private transient boolean m_orderDisplayChanged;
    private transient boolean m_executionDisplayChanged;

    /** Gives values missing from an older settings file their defaults. */
    public void init(AppContext context) {
        if (m_recentFiles == null) {
            m_recentFiles = new ArrayList();
        }
        if (m_templates == null) {
            m_templates = new ArrayList();
        }
        if (m_toolbarActions == null) {
            m_toolbarActions = new ArrayList();
        }
        // Only fills a missing folder, and only when a context is given; with a null context the
        // folder stays null and getTemplateFileName gives a bare file name.
        if (m_chartFolder == null && context != null) {
            m_chartFolder = context.getSettingsDirectory();
        }
        // Runs last, so a config just loaded starts with no pending changes.
        refresh();
    }

    /** Puts the display preferences back to their defaults. */
    public void resetChartDefaults() {
        m_showToolbar = true;
        m_showLegend = true;
        m_showStatusBar = true;
        m_showTitle = true;
        m_chartToolbarShown = true;
        m_autoScroll = true;
        m_crosshairOff = false;
        m_crosshairLight = false;
        m_tooltipEnabled = true;
        m_dataTooltips = true;
        m_volumeEnabled = true;
        // Asks for a redraw so open charts take the defaults; snap, axis and order settings are
        // left as they are.
        m_redrawRequired = true;
    }

    /** A thumbnail chart shows the chart alone and is placed where it was last. */
    public void initThumbnailDefaults() {
        // The title is left as it is; only the window furniture around the chart is hidden.
        m_showToolbar = false;
        m_showLegend = false;
        m_showStatusBar = false;
        m_chartToolbarShown = false;
        m_savedBounds = true;
    }

    /** Keeps the settings a thumbnail chart can't do without. */
    public void validateThumbnailSettings() {
        // Forces only the two settings a thumbnail needs; the legend and status bar may be turned
        // back on.
        m_showToolbar = false;
        m_savedBounds = true;
    }

    public String getChartFolder() { return m_chartFolder; }
    public void setChartFolder(String chartFolder) { m_chartFolder = chartFolder; }
    public List getRecentFiles() { return m_recentFiles; }
    public List getTemplates() { return m_templates; }

    private mivalia.ListOfStrings m_visibleTemplates = new mivalia.ListOfStrings();
    private boolean m_templatesInitialized;

    /** The templates the customize popup lists by name. */
    public mivalia.ListOfStrings getVisibleTemplates() { return m_visibleTemplates; }
    public void setVisibleTemplates(mivalia.ListOfStrings templates) {
        // Null becomes an empty list, so the getter never returns null.
        m_visibleTemplates = templates == null ? new mivalia.ListOfStrings() : templates;
    }

    /** The chart layouts the menus list: the listed templates. */
    public mivalia.ListOfStrings chartLayouts() { return m_visibleTemplates; }

    /** Whether the listed templates were once filled from the template files. */
    public boolean areTemplatesInitialized() { return m_templatesInitialized; }
    public void setTemplatesInitialized(boolean initialized) { m_templatesInitialized = initialized; }

    /** The file of the template of the name: a ".tpl" file in the chart folder. */
    public String getTemplateFileName(String templateName) {
        String folder = getChartFolder();
        String file = templateName + ".tpl";
        // Folder "/charts" and name "ES" give "/charts/ES.tpl"; a null or empty folder gives the
        // relative "ES.tpl".
        return folder == null || folder.isEmpty() ? file : new File(folder, file).getPath();
    }

    private solleza.settings.TimePeriodDataArray m_periodSettings = new solleza.settings.TimePeriodDataArray();

    /** The saved period and bar size pairs the period choosers list. */
    public solleza.settings.TimePeriodDataArray getPeriodSettings() { return m_periodSettings; }

    /** Keeps a copy of the pairs as the saved ones. */
    public void savePeriods(solleza.settings.TimePeriodDataArray periods) {
        // Keeps a snapshot, so later edits to the caller's array do not change the saved pairs;
        // null saves an empty array.
        m_periodSettings = periods == null ? new solleza.settings.TimePeriodDataArray() : periods.snapshot();
    }
    /** Whether the window offers chart templates: it keeps a list of them. */
    public boolean supportsTemplates() { return m_templates != null; }
    public List getToolbarActions() { return m_toolbarActions; }

    private String m_layoutSettings;

    /** The layout new chart windows give their subcharts; null for the plain one. */
    public String getLayoutSettings() { return m_layoutSettings; }
    public void setLayoutSettings(String layoutSettings) { m_layoutSettings = layoutSettings; }

    public boolean isShowToolbar() { return m_showToolbar; }

    /** Where the price axis stands: right by default. */
    public org.jfree.chart.axis.AxisLocation getRangeAxisPosition() { return m_rangeAxisPosition; }
    public void setRangeAxisPosition(org.jfree.chart.axis.AxisLocation position) { m_rangeAxisPosition = position; }

    /** Where the time axis stands: at the bottom by default. */
    public org.jfree.chart.axis.AxisLocation getDomainAxisPosition() { return m_domainAxisPosition; }
    public void setDomainAxisPosition(org.jfree.chart.axis.AxisLocation position) { m_domainAxisPosition = position; }

    /** Whether the price axis shows its label. */
    public boolean getRangeAxisLabelMode() { return m_rangeAxisLabelShown; }
    public void setRangeAxisLabelMode(boolean shown) { m_rangeAxisLabelShown = shown; }

    /** Whether the time axis shows its label. */
    public boolean getDomainAxisLabelMode() { return m_domainAxisLabelShown; }
    public void setDomainAxisLabelMode(boolean shown) { m_domainAxisLabelShown = shown; }

    /** How the window lays its plots out. */
    public DisplaySettings getDisplaySettings() { return m_displaySettings; }

    /** How a chart window lays its plots out: the time per pixel ratio of its axes and its plot labels. */
    public static class DisplaySettings {
        /**
         * The ratio is always above 0; the setter replaces anything else.
         */
        private double m_axisRatio = 1.0;
        private boolean m_showPlotLabels = true;

        /** The ratio the time span of the axis is divided by; 1 as it is. */
        public double axisRatio() { return m_axisRatio; }
        /**
         * Zero, negative and NaN ratios all fail the test and become 1.0, so the ratio never
         * divides by zero.
         */
        public void setAxisRatio(double ratio) { m_axisRatio = ratio > 0 ? ratio : 1.0; }

        public boolean isShowPlotLabels() { return m_showPlotLabels; }
        public void setShowPlotLabels(boolean show) { m_showPlotLabels = show; }
    }

    /** Whether the order lines of a chart carry their labels. */
    public boolean showOrderLabels() { return m_showOrderLabels; }
    public void setShowOrderLabels(boolean show) { m_showOrderLabels = show; }
    public void setShowToolbar(boolean show) { m_showToolbar = show; }
    public boolean isShowLegend() { return m_showLegend; }
    public void setShowLegend(boolean show) { m_showLegend = show; }
    public boolean isShowStatusBar() { return m_showStatusBar; }
    public void setShowStatusBar(boolean show) { m_showStatusBar = show; }
    public boolean isShowTitle() { return m_showTitle; }
    public void setShowTitle(boolean show) { m_showTitle = show; }
    public boolean isChartToolbarShown() { return m_chartToolbarShown; }
    public void setChartToolbarShown(boolean shown) { m_chartToolbarShown = shown; }
    public boolean isSnapToInterval() { return m_snapToInterval; }
    public void setSnapToInterval(boolean snap) { m_snapToInterval = snap; }
    public boolean isAutoScroll() { return m_autoScroll; }
    public void setAutoScroll(boolean autoScroll) { m_autoScroll = autoScroll; }
    public boolean isAutoExtendAnnotations() { return m_autoExtendAnnotations; }
    public void setAutoExtendAnnotations(boolean extend) { m_autoExtendAnnotations = extend; }
    public boolean isCrosshairOff() { return m_crosshairOff; }
    public void setCrosshairOff(boolean off) { m_crosshairOff = off; }
    public boolean isCrosshairLight() { return m_crosshairLight; }
    public void setCrosshairLight(boolean light) { m_crosshairLight = light; }
    public boolean isMergeTrendlines() { return m_mergeTrendlines; }
    public void setMergeTrendlines(boolean merge) { m_mergeTrendlines = merge; }
    public boolean isSubchartChooserEnabled() { return m_subchartChooserEnabled; }
    public void setSubchartChooserEnabled(boolean enabled) { m_subchartChooserEnabled = enabled; }
    /** The version of the settings these preferences were saved with; 0 when not known. */
    public int getVersion() { return m_version; }
    public void setVersion(int version) { m_version = version; }
    /** The same as setTooltipEnabled: new charts show tooltips. */
    public void setShowTooltip(boolean show) { m_tooltipEnabled = show; }
    /** The same as setVolumeEnabled: new charts show volume. */
    public void setShowVolume(boolean show) { m_volumeEnabled = show; }

    private boolean m_showOrders = true;
    private boolean m_hideStops;
    private boolean m_showChartTrader;
    private boolean m_showTrades;
    private boolean m_createFromDefaults;

    public boolean isShowOrders() { return m_showOrders; }
    public void setShowOrders(boolean show) { m_showOrders = show; }
    public boolean isHideStops() { return m_hideStops; }
    public void setHideStops(boolean hide) { m_hideStops = hide; }
    public boolean isShowChartTrader() { return m_showChartTrader; }
    public void setShowChartTrader(boolean show) { m_showChartTrader = show; }
    public boolean isShowTrades() { return m_showTrades; }
    public void setShowTrades(boolean show) { m_showTrades = show; }

    /** Whether new charts start from the default settings rather than from the current chart's. */
    public boolean isCreateFromDefaults() { return m_createFromDefaults; }
    public void setCreateFromDefaults(boolean create) { m_createFromDefaults = create; }

    public boolean isTooltipEnabled() { return m_tooltipEnabled; }
    public void setTooltipEnabled(boolean enabled) { m_tooltipEnabled = enabled; }
    public boolean showsDataTooltips() { return m_dataTooltips; }
    public void setDataTooltips(boolean show) { m_dataTooltips = show; }
    public boolean isUnbuffered() { return m_unbuffered; }
    public void setUnbuffered(boolean unbuffered) { m_unbuffered = unbuffered; }
    public boolean isVolumeEnabled() { return m_volumeEnabled; }
    public void setVolumeEnabled(boolean enabled) { m_volumeEnabled = enabled; }
    public boolean useThemeTextColor() { return m_themeTextColor; }
    public void setThemeTextColor(boolean use) { m_themeTextColor = use; }
    public boolean usesSavedBounds() { return m_savedBounds; }
    public void setSavedBounds(boolean use) { m_savedBounds = use; }

    /** The period new charts open with. */
    public ChartTimeSettings getTimeSettings() {
        // Null in a config read from an older file; created on first use.
        if (m_timeSettings == null) {
            m_timeSettings = new ChartTimeSettings();
        }
        return m_timeSettings;
    }

    /** Shows in the chart what these preferences ask for; set to create charts from them, its orders, stops, Chart Trader and trades too. */
    public void applyTo(TwsChartSettings settings) {
        // the period of the time settings, else the period new charts cover
        solleza.settings.TimePeriod period = getTimeSettings().getPeriod() != null ? getTimeSettings().getPeriod() : getDateRange();
        // Null when neither the time settings nor the date range give a period; the chart then
        // keeps its own period.
        if (period != null) {
            settings.setPeriod(period);
        }
        // Legend, tooltip and volume are always applied, whatever isCreateFromDefaults says.
        settings.setShowLegend(m_showLegend);
        settings.setShowTooltip(m_tooltipEnabled);
        settings.setShowVolume(m_volumeEnabled);
        // Only charts made from the defaults take these; otherwise the chart keeps its own order,
        // stop, Chart Trader and trade settings.
        if (m_createFromDefaults) {
            settings.setShowOrders(m_showOrders);
            // Stored as "hide", taken by the chart as "show", so the value is inverted.
            settings.setShowStops(!m_hideStops);
            settings.setShowChartTrader(m_showChartTrader);
            settings.setShowTrades(m_showTrades);
        }
    }

    /** Records that the setting of the tag changed in the last edit. */
    public void setChanged(ActionTag tag) {
        // A set, so a tag recorded twice in one edit counts once; matching relies on ActionTag
        // equality.
        m_changed.add(tag);
    }

    public boolean isChanged(ActionTag tag) {
        return m_changed.contains(tag);
    }

    public boolean isRedrawRequired() { return m_redrawRequired; }
    public void setRedrawRequired(boolean required) { m_redrawRequired = required; }
    public boolean isOrdersChanged() { return m_ordersChanged; }
    public void setOrdersChanged(boolean changed) { m_ordersChanged = changed; }
    public boolean isOrderDisplayChanged() { return m_orderDisplayChanged; }
    public void setOrderDisplayChanged(boolean changed) { m_orderDisplayChanged = changed; }
    public boolean isExecutionDisplayChanged() { return m_executionDisplayChanged; }
    public void setExecutionDisplayChanged(boolean changed) { m_executionDisplayChanged = changed; }

    /** Forgets the changes of the last edit once the charts have taken them. */
    public void refresh() {
        // Null in a config read back, since the field is transient.
        if (m_changed == null) {
            m_changed = new HashSet();
        }
        m_changed.clear();
        m_redrawRequired = false;
        m_ordersChanged = false;
        m_orderDisplayChanged = false;
        m_executionDisplayChanged = false;
    }

    /** Drops what was derived from these preferences, so it is derived again. */
    public void resetCache() {
        // Only raises the redraw flag; refresh lowers it again once the charts have redrawn.
        m_redrawRequired = true;
    }

    /** The chart name of a chart file: its file name without folder and extension. */
    public static String toChartName(String path) {
        return baseName(path);
    }

    /** The template name of a template file: its file name without folder and extension. */
    public static String toTemplateName(String path) {
        return baseName(path);
    }

    private static String baseName(String path) {
        if (path == null) {
            return null;
        }
        String name = new File(path).getName();
        int dot = name.lastIndexOf('.');
        // "a/b/ES.tpl" gives "ES", "x.y.tpl" gives "x.y" and "ES" stays "ES"; dot > 0 keeps a name
        // such as ".tpl" whole.
        return dot > 0 ? name.substring(0, dot) : name;
    }

    /** The colours the window's charts are drawn in. */
    public ChartColorMgr getColorSettings() { return m_colorSettings; }

    /** The same as getColorSettings: the colors of the window's charts. */
    public ChartColorMgr getColors() { return m_colorSettings; }

    /**
     * Final and shared by reference, like the color settings.
     */
    private final ChartTraderConfig m_traderConfig = new ChartTraderConfig();

    /** The settings of the Chart Trader panels of the window's charts. */
    public ChartTraderConfig getTraderConfig() { return m_traderConfig; }

    /** The colors the window's charts are drawn in, as the chart panels ask for them. */
    public Theme getTheme() { return new Theme(m_colorSettings); }

    /** The theme of the window's charts: their colors. */
    public static class Theme {
        private final Colors colors;

        Theme(ChartColorMgr colorSettings) {
            this.colors = new Colors(colorSettings);
        }

        public Colors getColors() { return colors; }
    }

    /** The chart colors, as plain colors. */
    public static class Colors {
        private final ChartColorMgr colorSettings;

        Colors(ChartColorMgr colorSettings) {
            this.colorSettings = colorSettings;
        }

        /**
         * Reads the current background on each call instead of keeping a copy.
         */
        public java.awt.Color getBackground() { return colorSettings.getBackground().getColor(); }
    }

    private int m_layoutMode;

    /** How the window lays out its subcharts; 0 is the plain (stacked) layout. */
    public int getLayoutMode() { return m_layoutMode; }
    public void setLayoutMode(int layoutMode) { m_layoutMode = layoutMode; }

    /** The saved layout of the subcharts: the layout settings. */
    public String getLayoutData() { return getLayoutSettings(); }

    /**
     * Transient: added settings are not saved and can be null in a config read back, so both
     * methods below create the list.
     */
    private transient List m_settings = new ArrayList();

    /** Keeps a setting the chart module adds to this config. */
    public void addSetting(Object setting) {
        if (m_settings == null) {
            m_settings = new ArrayList();
        }
        m_settings.add(setting);
    }

    /** The settings added to this config, in their order. */
    public List getSettings() {
        if (m_settings == null) {
            m_settings = new ArrayList();
        }
        return m_settings;
    }

    private transient AppContext m_context;
    private transient solleza.settings.TimeSettings m_center;
    private solleza.settings.TimeInterval m_timeInterval;
    /**
     * New configs start with the registry's default range.
     */
    private solleza.settings.TimePeriod m_dateRange = solleza.settings.TimePeriodRegistry.defaultRange;
    private boolean m_advancedTimeRanges;
    private boolean m_extendedHours;
    private boolean m_canUseTrades = true;
    private boolean m_canUseMidpoint = true;
    private boolean m_canUseBidAsk = true;
    private boolean m_canShowAggregatedMarket = true;
    private boolean m_canUseChartRange = true;
    private boolean m_novoEnabled;
    private boolean m_canUseOrderRollover = true;
    private boolean m_shortHistoryActive;
    private boolean m_historyEscalation;

    /** The session the config is used in; null for the session of the program. */
    public AppContext getContext() { return m_context != null ? m_context : AppContext.getInstance(); }
    public void setContext(AppContext context) { m_context = context; }
    /** The data type new charts show. */
    public solleza.settings.TimeSettings getCenter() { return m_center; }
    public void setCenter(solleza.settings.TimeSettings center) { m_center = center; }
    /** The bar size new charts open with. */
    public solleza.settings.TimeInterval getTimeInterval() { return m_timeInterval; }
    public void setTimeInterval(solleza.settings.TimeInterval timeInterval) { m_timeInterval = timeInterval; }
    /** The period new charts cover. */
    public solleza.settings.TimePeriod getDateRange() { return m_dateRange; }
    public void setDateRange(solleza.settings.TimePeriod dateRange) { m_dateRange = dateRange; }
    public boolean isAdvancedTimeRanges() { return m_advancedTimeRanges; }
    public void setAdvancedTimeRanges(boolean advanced) { m_advancedTimeRanges = advanced; }
    public boolean isExtendedHours() { return m_extendedHours; }
    public void setExtendedHours(boolean extendedHours) { m_extendedHours = extendedHours; }
    public boolean canUseTrades() { return m_canUseTrades; }
    public void setCanUseTrades(boolean can) { m_canUseTrades = can; }
    public boolean canUseMidpoint() { return m_canUseMidpoint; }
    public void setCanUseMidpoint(boolean can) { m_canUseMidpoint = can; }
    public boolean canUseBidAsk() { return m_canUseBidAsk; }
    public void setCanUseBidAsk(boolean can) { m_canUseBidAsk = can; }
    public boolean canShowAggregatedMarket() { return m_canShowAggregatedMarket; }
    public void setCanShowAggregatedMarket(boolean can) { m_canShowAggregatedMarket = can; }
    public boolean canUseChartRange() { return m_canUseChartRange; }
    public void setCanUseChartRange(boolean can) { m_canUseChartRange = can; }
    public boolean isNovoEnabled() { return m_novoEnabled; }
    public void setNovoEnabled(boolean enabled) { m_novoEnabled = enabled; }
    public boolean canUseOrderRollover() { return m_canUseOrderRollover; }
    public void setCanUseOrderRollover(boolean can) { m_canUseOrderRollover = can; }
    public boolean isShortHistoryActive() { return m_shortHistoryActive; }
    public void setShortHistoryActive(boolean active) { m_shortHistoryActive = active; }
    public boolean isHistoryEscalation() { return m_historyEscalation; }
    public void setHistoryEscalation(boolean escalation) { m_historyEscalation = escalation; }
}
