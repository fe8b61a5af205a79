/*
 * Implements the ChartModule hooks through which the client reaches the charting code. Most hooks
 * are factories returning chart-specific managers, windows, messages and settings objects, or thin
 * delegates to ChartWindow and ChartWindowRegistry for opening, showing, restoring and counting
 * chart windows. A static initializer runs ChartModuleSetup.init when the class is loaded, before
 * any hook can run. Beyond delegation, the class writes the Annual and Intraday default template
 * files, maps numeric action ids to ChartAction entries with a default fallback, routes indicator
 * data to the chart window found by its id, and registers chart and time-and-sales hotkeys.
 */
package com.ib.chart;

import com.ib.chart.action.ChartActionCatalog;
import com.ib.chart.embedded.EmbeddedChart;
import com.ib.chart.embedded.EmbeddedChartSetting;
import com.ib.chart.finsum.FinancialsChart;
import com.ib.chart.gui.ChartMessage;
import com.ib.chart.integratedticket.ChartTicketSetting;
import com.ib.chart.integratedticket.IntegratedTicketWindow;
import com.ib.chart.settings.gui.ChartSettingsDialog;
import com.ib.chart.tabable.TabChartModel;
import com.ib.chart.tabable.TabChartWindow;
import com.ib.chart.timesales.AttributeValue;
import com.ib.chart.timesales.ChartTimeSalesHandler;
import com.ib.chart.timesales.gui.TimeSalesPanel;
import com.ib.chart.timesales.hotkey.NextAction;
import com.ib.chart.timesales.hotkey.PreviousAction;
import com.ib.chart.timesales.hotkey.ReverseAction;
import com.ib.chart.timesales.hotkey.TimeSalesAction;
import com.ib.chart.timesales.hotkey.TimeSalesHotkeyManager;

import feature.integratedticket.TicketChart;
import feature.integratedticket.TicketContext;
import feature.integratedticket.config.IntegratedTicketConfig;
import feature.messages.ConfirmationMessages;
import feature.messages.Message;
import feature.selector.SelectorHandler;
import feature.selector.TradingFeatures;
import feature.timesales.TimeSalesChart;

import solleza.settings.IntervalPresets;
import solleza.settings.TimePeriod;
import solleza.settings.TimePeriodRegistry;
import solleza.settings.TimeSettings;

import java.io.File;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.logging.Level;

import javax.swing.JFrame;

import jclient.AppContext;
import jclient.ChartModule;
import jclient.ChartOpenContext;
import jclient.Contract2;
import jclient.TimeSalesHandler;
import jclient.TradingWindow;

import cybezo.FinancialSummaryView;
import cybezo.hotkey.AddAlertAction;
import cybezo.hotkey.ChartEditHotkeyMgr;
import cybezo.hotkey.ChartHotkeyMgr;
import cybezo.hotkey.OrderManager;
import cybezo.settings.ArChartToolbarItem;
import cybezo.settings.BranchFlags;
import cybezo.settings.ChartAction;
import cybezo.settings.ChartToolbarItem;
import cybezo.settings.ChartWindowAttributes;
import cybezo.settings.ChartWindowConfig;
import cybezo.settings.ChartWindowOptions;
import cybezo.settings.ChartWindowPreferences;
import cybezo.settings.ChartWindowRegistry;
import cybezo.settings.Level1Data;
import cybezo.settings.TimeSalesConfig;
import cybezo.settings.ToolbarItem;

import pelbetec.HotkeyEntry;
import pelbetec.HotkeyGroup;
import pelbetec.HotkeyMgr;
import pelbetec.NewChartAction;
import pelbetec.TimeAndSalesAction;

import belvalio.ChartWindowContent;
import belvalio.WindowGroup;
import belvalio.chart.ChartWindowSetting;
import belvalio.chart.FlagBits;
import belvalio.chart.TwsChartSettings;
import belvalio.chart.TwsGraphSettings;

import veldaren.wintab.WindowTab;

import jutils.AppLogger;
import jutils.ChartLogWriter;

import org.jfree.JCommon;
import org.jfree.chart.JFreeChart;

import trader.common.CompletedOrdersKind;
import trader.common.chart.ChartHost;
import trader.common.chart.ChartModel;
import trader.common.chart.EmbeddedChartConfig;
import trader.common.ui.WindowContents;
import trader.configuration.data.button.ButtonsMgr;
import trader.order.confirm.ConfirmComponent;

public class ChartModuleHooks implements ChartModule {
    static {
        // Runs once when the class is initialised, so the setup is done before the first instance
        // or hook call.
        ChartModuleSetup.init();
    }

    /**
     * Only the chart's model is returned; this method keeps no reference to the EmbeddedChart it
     * built.
     */
    public ChartModel createEmbeddedChart(ChartHost host, String name) {
        EmbeddedChart embeddedChart = new EmbeddedChart(host, name);
        return embeddedChart.getModel();
    }

    public void showDragAndDropMessage(Contract2 contract2) {
        ConfirmationMessages.CHART_DRAG_AND_DROP_MESSAGE.show(contract2);
    }

    public Message createMessage(int type) {
        return new ChartMessage(type);
    }

    public ToolbarItem createDefaultToolbarItem() {
        return new ChartToolbarItem(ChartActionCatalog.DEFAULT_ACTION);
    }

    public HotkeyMgr createHotkeyMgr() {
        return new ChartHotkeyMgr();
    }

    public HotkeyMgr createEditHotkeyMgr() {
        return new ChartEditHotkeyMgr();
    }

    public ButtonsMgr createButtonsMgr() {
        return new ChartButtonsMgr();
    }

    public ConfirmComponent createConfirmComponent(Contract2 contract2) {
        // The confirmation component for a contract is a chart settings wizard page built for that
        // contract.
        return new ChartSettingsWizardPage(contract2);
    }

    /**
     * Adds two settings to the ticket config, both built on its base config: the chart ticket
     * setting and a Level1Data with its flag set to false.
     */
    public void initIntegratedTicketConfig(IntegratedTicketConfig integratedTicketConfig) {
        integratedTicketConfig.addSetting(new ChartTicketSetting(integratedTicketConfig.getBaseConfig()));
        integratedTicketConfig.addSetting(new Level1Data(integratedTicketConfig.getBaseConfig(), false));
    }

    public TicketChart createTicketChart(TicketContext ticketContext) {
        return new IntegratedTicketWindow(ticketContext);
    }

    /**
     * Builds two templates from the user's chart window config. Annual is not intraday, uses the
     * ANNUAL period and the fallback interval. Intraday is intraday, uses the automatic period and
     * the intraday preset interval. Each is written only if its .tpl file is not already there.
     */
    public void createDefaultTemplates(AppContext appContext) {
        ChartWindowConfig chartWindowConfig = appContext.getSettings().getUserSettings().getChartWindowConfig();
        TwsChartSettings annualSettings = FlagBits.createChartSettings(chartWindowConfig);
        annualSettings.setIntraday(false);
        annualSettings.setTimePeriod(TimePeriodRegistry.ANNUAL);
        TwsGraphSettings annualGraphSettings = annualSettings.getGraphTemplate();
        annualGraphSettings.setInterval(IntervalPresets.fallbackEntry);
        createDefaultTemplate(chartWindowConfig, appContext, annualSettings, annualGraphSettings, "Annual");
        TwsChartSettings intradaySettings = FlagBits.createChartSettings(chartWindowConfig);
        intradaySettings.setIntraday(true);
        intradaySettings.setTimePeriod(TimePeriod.AUTOMATIC);
        TwsGraphSettings intradayGraphSettings = intradaySettings.getGraphTemplate();
        intradayGraphSettings.setInterval(IntervalPresets.intradayPreset);
        createDefaultTemplate(chartWindowConfig, appContext, intradaySettings, intradayGraphSettings, "Intraday");
        // Sorting after both adds puts any newly added template names in order with the rest of
        // the list.
        Collections.sort(chartWindowConfig.getTemplates());
    }

    public void openChartForWindow(AppContext appContext, TradingWindow tradingWindow) {
        ChartWindow.openFor(appContext, tradingWindow);
    }

    public void openChartForWindowWithNewRegistry(AppContext appContext, TradingWindow tradingWindow) {
        ChartWindow.openFor(appContext, tradingWindow, new ChartWindowRegistry());
    }

    public void openChartWithTemplate(AppContext appContext, String template, Contract2 contract2) {
        // The window is built for the contract and the template is applied before setVisible, so
        // it first appears with the template already in place; the template name is then stored as
        // the app's last template.
        ChartWindow chartWindow = createChartWindow(appContext, contract2);
        ChartWindow.applyTemplate(chartWindow, appContext, template);
        appContext.setLastTemplate(template);
        jclient.WindowUtil.placeBelowMainWindow(chartWindow);
        chartWindow.setVisible(true);
    }

    public void restoreChartWindow(AppContext appContext, CompletedOrdersKind completedOrdersKind, ChartWindowContent chartWindowContent) {
        // Builds the window from the saved setting, restores its contents into it, then schedules
        // the restore with the window's own callback.
        ChartWindow chartWindow = ChartWindow.createWindow(chartWindowContent.getSetting(), appContext, completedOrdersKind);
        WindowContents.restore(chartWindowContent, chartWindow);
        chartWindow.scheduleRestore(chartWindow.getRestoreCallback());
    }

    /**
     * Searches ALL_ACTIONS in order and takes the first entry whose id matches. When nothing
     * matches, it logs the id at INFO and returns DEFAULT_ACTION instead of null. Example: an id
     * not in the catalog is logged and DEFAULT_ACTION comes back.
     */
    public ChartAction getChartAction(int id) {
        int guard = ChartWindow.guardValue;
        ChartAction chartAction = null;
        ChartAction[] actions = ChartActionCatalog.ALL_ACTIONS;
        int index = 0;
        while (index < actions.length) {
            ChartAction candidate = actions[index];
            if (guard == 0 && candidate.getId() != id) {
                index++;
                continue;
            }
            chartAction = candidate;
            break;
        }
        if (guard == 0 && chartAction == null) {
            AppLogger.log(ChartLogWriter.DebugArea.CHARTS, Level.INFO, "unrecognized chart action type",
                    new Object[]{Integer.valueOf(id)});
            chartAction = ChartActionCatalog.DEFAULT_ACTION;
        }
        return chartAction;
    }

    public void applyToolbarItems(ArChartToolbarItem arChartToolbarItem, int flags) {
        // BranchFlags wraps the toolbar item list and applies the given flag bits to it.
        new BranchFlags(arChartToolbarItem).apply(flags);
    }

    public ArChartToolbarItem createToolbarItems(boolean flag) {
        return BranchFlags.createItems(flag);
    }

    /**
     * Builds the path as the settings directory plus name plus ".tpl" with no separator added, so
     * "Annual" gives the settings directory string followed by Annual.tpl. When that file exists,
     * nothing is written and the template list is left alone. Otherwise the graph settings are
     * named "Template0", the file is saved, and its template name is added to the config and
     * logged.
     */
    private static void createDefaultTemplate(ChartWindowConfig chartWindowConfig, AppContext appContext, TwsChartSettings twsChartSettings, TwsGraphSettings twsGraphSettings, String name) {
        String fileName = appContext.getSettingsDirectory() + name + ".tpl";
        if (ChartWindow.guardValue == 0) {
            if (new File(fileName).exists()) {
                return;
            }
            twsGraphSettings.setName("Template0");
        }
        ChartWindowSetting chartWindowSetting = new ChartWindowSetting(chartWindowConfig);
        chartWindowSetting.setChartSettings(twsChartSettings);
        ChartWindow.saveTemplate(fileName, chartWindowSetting);
        String templateName = ChartWindowConfig.toTemplateName(fileName);
        // Adds the name derived from the file path, not the plain name argument, so the list holds
        // the same form toTemplateName gives for any template file.
        chartWindowConfig.getTemplates().add(templateName);
        AppLogger.log(ChartLogWriter.DebugArea.SETTINGS, Level.INFO, "Created default chart template",
                new Object[]{templateName, fileName, name});
    }

    /**
     * The getters from here on return class objects only; none of them creates an instance.
     */
    public Class getToolbarItemClass() {
        return ChartToolbarItem.class;
    }

    public Class getOrderManagerClass() {
        return OrderManager.class;
    }

    public Class getTimeSalesActionClass() {
        return TimeSalesAction.class;
    }

    public Class getTimeAndSalesActionClass() {
        return TimeAndSalesAction.class;
    }

    public Class getAddAlertActionClass() {
        return AddAlertAction.class;
    }

    public Class getTimeSalesPanelClass() {
        return TimeSalesPanel.class;
    }

    public Class getChartWindowClass() {
        return ChartWindow.class;
    }

    /**
     * Both version strings come from the libraries' own INFO objects.
     */
    public String getJFreeChartVersion() {
        return JFreeChart.INFO.getVersion();
    }

    public String getJCommonVersion() {
        return JCommon.INFO.getVersion();
    }

    /**
     * Uses whatever contract the app's contract provider reports as current.
     */
    private ChartWindow createUserWindow(AppContext appContext) {
        Contract2 contract2 = appContext.getContractProvider().getCurrentContract();
        return createChartWindow(appContext, contract2);
    }

    public SelectorHandler createSelectorHandler(AppContext appContext) {
        return new ChartSelectorHandler(appContext);
    }

    public TimeSalesHandler createTimeSalesHandler(AppContext appContext) {
        return new ChartTimeSalesHandler(appContext);
    }

    public WindowTab createChartTab(ChartWindowContent chartWindowContent) {
        TabChartModel tabChartModel = new TabChartModel(chartWindowContent);
        // Builds the tab window with null as its second argument and returns only its tab.
        return new TabChartWindow(tabChartModel, null, chartWindowContent).getTab();
    }

    /**
     * Shared by the template-opening hooks. It builds a window setting from the user's chart
     * config, with chart settings derived from the contract, and lets ChartWindowRegistry create
     * the window. The window is not made visible here.
     */
    private ChartWindow createChartWindow(AppContext appContext, Contract2 contract2) {
        ChartWindowConfig chartWindowConfig = appContext.getSettings().getUserSettings().getChartWindowConfig();
        ChartWindowSetting chartWindowSetting = new ChartWindowSetting(chartWindowConfig);
        chartWindowSetting.setChartSettings(FlagBits.createChartSettings(contract2, chartWindowConfig));
        return ChartWindowRegistry.createWindow(chartWindowSetting);
    }

    public void showChart(String fileName, AppContext appContext) {
        ChartWindow.showAndLoad(fileName, appContext);
    }

    public void openChart(String fileName, AppContext appContext) {
        ChartWindow.openChartFile(fileName, appContext);
    }

    public void restoreChart(String fileName, AppContext appContext) {
        ChartWindow.restoreFromFile(fileName, appContext);
    }

    public void showCharts(JFrame frame, int layout, Contract2[] contracts) {
        ChartWindowRegistry.showCharts(frame, layout, contracts);
    }

    public void addCharts(JFrame frame, int layout, Contract2[] contracts) {
        ChartWindowRegistry.addCharts(frame, layout, contracts);
    }

    public boolean pruneInvalidContent(ChartWindowContent chartWindowContent) {
        return ChartValidator.pruneInvalid(chartWindowContent);
    }

    /**
     * isEmpty is negated when ChartWindow.guardValue is zero, so the result is true when the
     * registry holds at least one open window.
     */
    public boolean hasOpenCharts() {
        boolean result = ChartWindowRegistry.getOpenWindows().isEmpty();
        if (ChartWindow.guardValue == 0) {
            result = !result;
        }
        return result;
    }

    /**
     * Same test as above, limited to the registry's windows for the given contracts.
     */
    public boolean hasOpenCharts(Contract2[] contracts) {
        boolean result = ChartWindowRegistry.getOpenWindows(contracts).isEmpty();
        if (ChartWindow.guardValue == 0) {
            result = !result;
        }
        return result;
    }

    /**
     * A single contract only shows the drag-and-drop confirmation message and returns without
     * adding a chart. Any other count, an empty array included, is handed to the registry.
     */
    public void addCharts(JFrame frame, Contract2[] contracts) {
        if (contracts.length == 1) {
            showDragAndDropMessage(contracts[0]);
            if (ChartWindow.guardValue == 0) {
                return;
            }
        }
        ChartWindowRegistry.addCharts(frame, contracts);
    }

    public void openCharts(JFrame frame, ChartOpenContext context, int layout, Contract2[] contracts) {
        ChartWindowRegistry.openCharts(frame, layout, false, context, null, contracts);
    }

    public void showCharts(JFrame frame, Contract2[] contracts) {
        ChartWindowRegistry.showCharts(frame, contracts);
    }

    public void addToWindowGroup(Contract2 contract2, WindowGroup windowGroup) {
        AppContext.getInstance().getGroupManager().addToGroup(contract2, windowGroup);
    }

    public void openChartTemplate(AppContext appContext, Contract2 contract2) {
        // Creates a window for the given contract, then asks it to open a chart template; the
        // overload below does the same for the current contract.
        createChartWindow(appContext, contract2).onOpenChartTemplate();
    }

    public void openChartTemplate(AppContext appContext) {
        ChartWindow chartWindow = this.createUserWindow(appContext);
        chartWindow.onOpenChartTemplate();
    }

    /**
     * Registers four settings objects on the chart window config, each built on that config, in
     * the order shown.
     */
    public void initChartWindowConfig(ChartWindowConfig chartWindowConfig) {
        chartWindowConfig.addSetting(new ChartWindowOptions(chartWindowConfig));
        chartWindowConfig.addSetting(new ChartWindowPreferences(chartWindowConfig));
        chartWindowConfig.addSetting(new Level1Data(chartWindowConfig));
        chartWindowConfig.addSetting(new ChartWindowAttributes(chartWindowConfig));
    }

    public void initEmbeddedChartConfig(EmbeddedChartConfig embeddedChartConfig) {
        embeddedChartConfig.addSetting(new EmbeddedChartSetting(embeddedChartConfig.getBaseConfig()));
        embeddedChartConfig.addSetting(new Level1Data(embeddedChartConfig.getBaseConfig()));
    }

    public void initTimeSalesConfig(TimeSalesConfig timeSalesConfig) {
        timeSalesConfig.addSetting(new AttributeValue(timeSalesConfig.getBaseConfig()));
        timeSalesConfig.addSetting(new Level1Data(timeSalesConfig.getBaseConfig()));
    }

    /**
     * Finds the window by chart id. If none is found, it logs a warning with every argument and
     * drops the data point. Otherwise it passes indicator, line, time, value and flags to that
     * window's data series.
     */
    public void onIndicatorData(AppContext appContext, int chartId, int indicatorId, int lineId, long time, double value, int flags) {
        ChartWindow chartWindow = ChartWindowRegistry.findWindow(chartId);
        if (ChartWindow.guardValue == 0) {
            if (chartWindow == null) {
                AppLogger.log(ChartLogWriter.DebugArea.INDICATOR, Level.WARNING, "Cannot find chart",
                        new Object[]{Integer.valueOf(chartId), Integer.valueOf(indicatorId), Integer.valueOf(lineId),
                        Long.valueOf(time), Double.valueOf(value), Integer.valueOf(flags)});
                return;
            }
        }
        chartWindow.getDataSeries().update(indicatorId, lineId, time, value, flags);
    }

    public HotkeyMgr createTimeSalesHotkeyMgr() {
        return new TimeSalesHotkeyManager();
    }

    public TimeSalesChart createTimeSalesChart() {
        return new VolumeChart();
    }

    public FinancialSummaryView createFinancialSummary() {
        return FinancialsChart.create();
    }

    /**
     * Adds four hotkey entries: one for real-time charts in the CHARTS group, and reverse, next
     * and previous in the TIME_SALES group. Each is paired with its action class and a
     * TradingFeatures value.
     */
    public void addHotkeys(List list) {
        list.add(new HotkeyEntry(30583806, "Show_real-time_charts", HotkeyGroup.CHARTS, NewChartAction.class, TradingFeatures.showRealTimeCharts));
        list.add(new HotkeyEntry(8388638, ReverseAction.KEY, HotkeyGroup.TIME_SALES, ReverseAction.class, TradingFeatures.timeSales));
        list.add(new HotkeyEntry(8388638, NextAction.KEY, HotkeyGroup.TIME_SALES, NextAction.class, TradingFeatures.timeSales));
        list.add(new HotkeyEntry(8388638, PreviousAction.KEY, HotkeyGroup.TIME_SALES, PreviousAction.class, TradingFeatures.timeSales));
    }

    /**
     * Copies selectedTimeSettings into a HashSet, so duplicate entries collapse to one, and opens
     * the dialog with that set. An empty array opens it with an empty set; a null array throws at
     * its length.
     */
    public void showChartSettings(TwsChartSettings twsChartSettings, TwsGraphSettings twsGraphSettings, TimeSettings[] timeSettings, TimeSettings[] selectedTimeSettings) {
        int guard = ChartWindow.guardValue;
        ChartSettingsDialog dialog = new ChartSettingsDialog(twsChartSettings, twsGraphSettings, timeSettings);
        Set set = new HashSet<>();
        TimeSettings[] selected = selectedTimeSettings;
        int length = selected.length;
        int index = 0;
        while (index < length) {
            set.add(selected[index]);
            index++;
            if (guard != 0) {
                return;
            }
        }
        dialog.open(set, true, false);
    }
}
