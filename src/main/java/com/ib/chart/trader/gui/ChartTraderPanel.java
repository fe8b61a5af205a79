package com.ib.chart.trader.gui;

import java.awt.BorderLayout;

import javax.swing.JPanel;

import pelbetec.selection.SelectionHandler;

import com.ib.chart.ChartButtonsMgr;
import com.ib.chart.trader.ChartTraderController;

/**
 * The Chart Trader panel under a chart: its buy/sell buttons, and the activity of the chart's
 * orders, which it follows while started.
 */
public class ChartTraderPanel extends JPanel implements com.ib.chart.charting.ChartContext2.TraderPanel {

    // Defaults to 0; a non-zero value selects the alternate branches of the button panel.
    public static int buttonFlag;

    private final ChartTraderController controller;
    private final SelectionHandler selectionProvider;
    private final TraderButtonPanel buttons;
    private boolean active;

    public ChartTraderPanel(ChartTraderController controller, SelectionHandler selectionProvider) {
        super(new BorderLayout());
        this.controller = controller;
        this.selectionProvider = selectionProvider;
        this.buttons = new TraderButtonPanel(controller.getConfig(), new ChartButtonsMgr(), controller.getChartConfig());
        add(buttons, BorderLayout.NORTH);
    }

    public TraderButtonPanel getButtons() {
        return buttons;
    }

    public SelectionHandler getSelectionProvider() {
        return selectionProvider;
    }

    /** Starts following the chart's order activity. */
    public void start() {
        active = true;
        // The delegate is initialised on every start, before refresh reaches it.
        controller.getActivityModel().initDelegate();
        refresh();
    }

    public void stop() {
        active = false;
    }

    public boolean isActive() {
        return active;
    }

    public void refresh() {
        buttons.refresh();
        // The activity is refreshed only while started; the buttons are refreshed always.
        if (active)
            controller.getActivityModel().refreshDelegate();
        revalidate();
        repaint();
    }

    /** Takes the buttons and the activity again from their settings. */
    public void reset() {
        buttons.refresh();
        // Unlike refresh, this updates the activity even when stopped and does not revalidate.
        controller.getActivityModel().updateDelegate();
    }

    /** True while an order of the chart waits for the server's answer. */
    public boolean hasPendingRequests() {
        // A chart without an order manager has nothing pending.
        return controller.getOrderManager() != null && controller.getOrderManager().hasPendingOrders();
    }

    public void close() {
        stop();
        // Only hides the panel; destroy also disposes of the buttons and removes the children.
        setVisible(false);
    }

    public void destroy() {
        // Stopped first, so a later refresh leaves the activity alone.
        stop();
        buttons.destroy();
        removeAll();
    }
}
