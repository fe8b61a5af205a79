/*
 * Ties a chart's trading pieces together. The chart panel, order panel and execution listener are
 * passed in, while the trader config, a chart hotkey handler and an activity controller are built
 * in the constructor, and most getters delegate to these. The trader panel and hotkey table view
 * exist only after initPanel, so update, reset, start, stop, isActive, close and destroy must
 * follow it. computeHeight sizes the trader area from the activity table's row count plus an
 * optional extra row.
 */
package com.ib.chart.trader;

import com.ib.chart.ChartWindow2;
import com.ib.chart.charting.ChartContext2;
import com.ib.chart.execution.ExecutionChartListener;
import com.ib.chart.gui.AbstractChartPanel;
import com.ib.chart.order.ChartOrderPanel;
import com.ib.chart.trader.gui.ChartTraderPanel;

import java.awt.Font;

import jclient.AppContext;

import talrenex.TradeFilter;

import cybezo.hotkey.ChartHotkeyHandler;
import cybezo.settings.ChartTraderConfig;
import cybezo.settings.ChartWindowConfig;

import pelbetec.HotkeyMgr;
import pelbetec.selection.SelectionHandler;

import trader.common.activity.ActivityController;
import trader.common.activity.ActivityTable;
import trader.common.IdSet;
import trader.common.order.OrderState;

import obtator.jutils.AppFlags;
import obtator.trader.common.ConditionComponent;

public class ChartTraderController {
    private final AppContext app;
    private final ChartTraderConfig config;
    private final ChartHotkeyHandler hotkeyHandler;
    private final ChartOrderPanel orderManager;
    private final ExecutionChartListener executionManager;
    private final AbstractChartPanel chart;
    /**
     * Built over a ControllerAdapter wrapping this controller; it supplies the activity table that
     * the height code measures and the hotkey menu.
     */
    private final ActivityController activityModel;
    /**
     * Null until initPanel runs.
     */
    private ChartTraderPanel traderPanel;
    /**
     * Hotkey menu from the activity controller; set by initPanel and released by destroy.
     */
    private ConditionComponent tableView;
    /**
     * Largest number of activity rows given height while the static flag is clear.
     */
    private static final int MAX_VISIBLE_ROWS = 3;
    private static final int MIN_ROWS = 1;
    /**
     * Height of the trader area before the table and the extra row are added; a chart that is not
     * tradable gets only this.
     */
    private static final int BASE_HEIGHT = 3;
    private static final int EXTRA_HEIGHT = 20;
    private static final int PADDING = 5;
    /**
     * Static switch shared by all controllers. When set, computeHeight returns only 0 or 1 and
     * visibleRowCount collapses tables of up to three rows to one. initPanel flips it while
     * AppFlags.debugFlag is set.
     */
    public static boolean flag;

    public AppContext getApp() {
        return this.app;
    }

    public ChartTraderConfig getConfig() {
        return this.config;
    }

    public ChartHotkeyHandler getHotkeyHandler() {
        return this.hotkeyHandler;
    }

    public HotkeyMgr getHotkeyMgr() {
        return this.config.getHotkeyMgr();
    }

    public ChartContext2 getChartConfig() {
        return this.chart.getChart();
    }

    public OrderState getOrderState() {
        return this.orderManager.getOrderState();
    }

    public IdSet getPositions() {
        return this.orderManager.getPositions();
    }

    public TradeFilter getDataSource() {
        return this.executionManager.getDataSource();
    }

    public String getAccountId() {
        return this.orderManager.getAccountId();
    }

    public ChartTraderPanel getPanel() {
        return this.traderPanel;
    }

    public ChartWindow2 getChartData() {
        return this.chart.getChartWindow();
    }

    public ChartWindowConfig getWindowConfig() {
        return this.chart.getChartWindowConfig();
    }

    public boolean isReady() {
        return this.chart.isTradable();
    }

    public ActivityController getActivityModel() {
        return this.activityModel;
    }

    public AbstractChartPanel getChart() {
        return this.chart;
    }

    public ChartOrderPanel getOrderManager() {
        return this.orderManager;
    }

    public ChartTraderController(AppContext app, AbstractChartPanel chart, ChartOrderPanel orderPanel, ExecutionChartListener execListener) {
        boolean flag = ChartTraderController.flag;
        this.app = app;
        this.chart = chart;
        this.orderManager = orderPanel;
        this.executionManager = execListener;
        // The trader config is read from the chart's window config, so getHotkeyMgr returns the
        // manager held there.
        this.config = this.chart.getChartWindowConfig().getTraderConfig();
        this.hotkeyHandler = new ChartHotkeyHandler(this.app, this, chart.getChart());
        this.activityModel = new ActivityController(new ControllerAdapter(this));
        // When the static flag was set on entry, construction flips the global debug flag.
        if (flag) {
            AppFlags.debugFlag = !AppFlags.debugFlag;
        }
    }

    public void update() {
        this.traderPanel.refresh();
    }

    public void reset() {
        this.traderPanel.reset();
    }

    public void start() {
        this.traderPanel.start();
    }

    public void stop() {
        this.traderPanel.stop();
    }

    public boolean isActive() {
        return this.traderPanel.isActive();
    }

    public void openChartTrader() {
        ChartTraderController chartTraderController = this;
        // Hands off to the chart only when the chart is not tradable or the static flag is set.
        if (ChartTraderController.flag || !chartTraderController.isReady()) {
            chartTraderController = this;
            chartTraderController.chart.onOpenChartTrader();
        }
    }

    public void initPanel(SelectionHandler selectionProvider) {
        boolean flag = ChartTraderController.flag;
        this.traderPanel = new ChartTraderPanel(this, selectionProvider);
        // The hotkey menu is built from the config's hotkey manager and kept so that destroy can
        // release it.
        this.tableView = this.activityModel.createHotkeyMenu(this.getHotkeyMgr());
        this.applyFont(this.getApp().getFont());
        if (AppFlags.debugFlag) {
            ChartTraderController.flag = !flag;
        }
    }

    public void close() {
        this.traderPanel.close();
    }

    public void dispose() {
        this.activityModel.getPanel();
        // Releases the order panel and execution listener passed to the constructor; the trader
        // panel and table view are released by destroy instead.
        this.orderManager.close();
        this.executionManager.dispose();
    }

    public void destroy() {
        // Requires initPanel to have run, since traderPanel and tableView are set only there.
        this.traderPanel.destroy();
        this.activityModel.destroyDelegate();
        this.tableView.destroy();
    }

    private void applyFont(Font font) {
        this.activityModel.setFont(font);
    }

    /**
     * Example with the flag clear: a tradable chart with five activity rows shows three, giving 3
     * plus the table height for three rows, the row term and 5, plus 20 more when the extra-row
     * setting is on.
     */
    public int computeHeight() {
        boolean flag = ChartTraderController.flag;
        // Stores the visible row count on the table first, so computeTableHeight reads the updated
        // count.
        this.updateTableWidths();
        int totalHeight = BASE_HEIGHT;
        boolean shouldAddHeight = this.chart.isTradable();
        if (flag) {
            // With the static flag set, the result is 1 for a tradable chart and 0 otherwise.
            return shouldAddHeight ? 1 : 0;
        }
        if (shouldAddHeight) {
            totalHeight += computeTableHeight();
            shouldAddHeight = this.getConfig().getSettings().isExtraRowEnabled();
            if (shouldAddHeight) {
                totalHeight += EXTRA_HEIGHT;
            }
        }
        return totalHeight;
    }

    private void updateTableWidths() {
        this.getActivityModel().getSection().setVisibleRowCount(visibleRowCount(this.getActivityModel().getSection()));
    }

    private int computeTableHeight() {
        // Adds the table's own height for the clamped row count, one row height per visible row
        // (at least one) and PADDING; with three visible rows of 16 pixels that is
        // calculateTableHeight(3) + 48 + 5.
        return this.getActivityModel().getSection().calculateTableHeight(visibleRowCount(this.getActivityModel().getSection())) + Math.max(this.getActivityModel().getSection().getVisibleRowCount(), 1) * this.getActivityModel().getSection().getRowHeight() + PADDING;
    }

    /**
     * With the flag clear, the row count is clamped to 1..MAX_VISIBLE_ROWS: 0 or 1 rows give 1, 2
     * give 2 and 5 give 3. With the flag set, up to three rows give 1 and larger counts pass
     * through unchanged.
     */
    private static int visibleRowCount(ActivityTable section) {
        boolean flag = ChartTraderController.flag;
        int visibleRows = section.getRowCount();
        int limit = MAX_VISIBLE_ROWS;
        if (!flag) {
            if (visibleRows >= limit) {
                return MAX_VISIBLE_ROWS;
            }
            visibleRows = section.getRowCount();
            limit = MIN_ROWS;
        }
        if (visibleRows <= limit) {
            return MIN_ROWS;
        }
        return section.getRowCount();
    }
}
