/*
 * Base for chart popup menus: show records the x position, refreshes and then displays the menu,
 * and refreshMenu decides from the dirty flag and the embedded setting whether to call the
 * subclass's rebuildMenu. It holds the chart, a feature-selector ActionRegistry that
 * disposeSelector destroys, a Time and Sales action that calls onTimeSales by name, and a
 * tool-group item that updateItemEnabled enables per chart. setContract clears the dirty flag so
 * the next show rebuilds, and destroy hides the menu, destroys the registry and removes the items.
 */
package com.ib.chart.charting.gui;

import java.awt.Component;

import javax.swing.JFrame;

import com.ib.chart.ChartWindow2;
import com.ib.chart.charting.ChartContext2;
import feature.selector.ActionRegistry;
import feature.selector.TradingFeatures;
import feature.selector.menu.FeatureLauncher;

import jclient.Contract2;

import pelbetec.HotkeyPopupMenu;

import veldaren.ActionMenuItem;

import trader.action.ReflectiveAction;
import trader.common.ImageCatalog;

public abstract class ChartPopupMenuBase extends HotkeyPopupMenu {
    /**
     * When true, a dirty menu is not rebuilt on show; only its items' enabled state is updated.
     */
    private final boolean embedded;
    private final ChartWindow2 chart;
    private final ActionRegistry selectorHelper;
    private final ReflectiveAction timeSalesAction;
    private ActionMenuItem actionItem;
    /**
     * Set by subclasses after a rebuild and cleared by setContract.
     */
    private boolean dirty;
    /**
     * The x of the last show, read through getMenuXOf.
     */
    private int menuX;

    public ChartWindow2 getChart() {
        return this.chart;
    }

    public ActionMenuItem getActionItem() {
        return actionItem;
    }

    public ReflectiveAction getTimeSalesAction() {
        return timeSalesAction;
    }

    /** The main window of the session. */
    protected jclient.TradingWindow getMainWindow() {
        return jclient.AppContext.getMainWindow();
    }

    protected ActionRegistry getSelectorHelper() {
        return selectorHelper;
    }

    protected boolean isDirty() {
        return dirty;
    }

    protected void setDirty(boolean dirty) {
        this.dirty = dirty;
    }

    protected abstract void rebuildMenu();

    public ChartPopupMenuBase(ChartWindow2 chart, boolean embedded) {
        this.selectorHelper = new ActionRegistry();
        // "onTimeSales" names the method below that the action invokes.
        this.timeSalesAction = new ReflectiveAction(this, "Time_and_sales",
            ImageCatalog.TIME_AND_SALES, "onTimeSales","Time_and_sales");
        this.chart = chart;
        this.embedded = embedded;
    }

    /**
     * Launches the Time and Sales feature on the chart's frame, with a TimeSalesCallback given
     * this menu and that frame.
     */
    public void onTimeSales() {
        JFrame frame = this.chart.getFrame();
        FeatureLauncher.launch(
            frame,
            TradingFeatures.timeAndSales,
            new TimeSalesCallback(this, frame)
        );
    }

    @Override
    public final void show(Component invoker, int x, int y) {
        this.menuX = x;
        refreshMenu();
        super.show(invoker, x, y);
    }

    /**
     * Under fallbackMode 0: not dirty means rebuild and update; dirty and not embedded also
     * rebuilds and updates; dirty and embedded only updates. For example, ChartContextMenu is
     * embedded, so its first show rebuilds and marks it dirty, and later shows only update
     * enabling. A non-zero fallbackMode always rebuilds. In every case the Time and Sales item
     * ends up with the enabled state of the chart's own timeAndSalesAction.
     */
    public void refreshMenu() {
        boolean dirtyCheck = isDirty();

        if (ChartCustomizePanel.fallbackMode == 0) {
            if (dirtyCheck) {
                if (ChartCustomizePanel.fallbackMode == 0) {
                    if (!this.embedded) {
                        rebuildMenu();
                    }
                    updateItemEnabled();
                }
            }
            else {
                rebuildMenu();
                updateItemEnabled();
            }
        }
        else {
            rebuildMenu();
            updateItemEnabled();
        }

        boolean allowed = this.chart.getActions().timeAndSalesAction().isEnabled();
        this.timeSalesAction.setEnabled(allowed);
    }

    public void disposeSelector() {
        this.selectorHelper.destroy();
    }

    /**
     * Under fallbackMode 0 this returns while initItem has not yet created the item.
     */
    protected void updateItemEnabled() {
        if ((ChartCustomizePanel.fallbackMode == 0) && (this.actionItem == null)) {
            return;
        }

        boolean enabled = ChartContext2.isActionAllowed(getChart());
        this.actionItem.setEnabled(enabled);
    }

    /**
     * Must run before rebuildMenu, which adds this item through getActionItem.
     */
    protected void initItem() {
        this.actionItem = this.chart.getActions().toolGroup().createMenuItem();
    }

    /**
     * Empty here; ChartContextMenu overrides it to update its header panel.
     */
    public void onSettingsChanged(Contract2 contract) {}

    /** The chart shows another contract: the menu is built again for it when next shown. */
    public void setContract(jclient.Instrument2 contract) {
        setDirty(false);
        onSettingsChanged(contract == null ? null : contract.getContractDetails());
    }

    /** The window is closed: the menu lets go of its items and of the feature selector. */
    public void destroy() {
        setVisible(false);
        disposeSelector();
        removeAll();
    }

    static ChartWindow2 getChartOf(ChartPopupMenuBase menu) {
        return menu.chart;
    }

    static int getMenuXOf(ChartPopupMenuBase menu) {
        return menu.menuX;
    }
}
