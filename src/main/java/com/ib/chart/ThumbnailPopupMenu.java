package com.ib.chart;

import com.ib.chart.action.ChartActions;
import com.ib.chart.charting.gui.ChartPopupMenuBase;

/**
 * The right-click menu of a thumbnail chart window: the view commands of the window's chart,
 * Time &amp; Sales, configure and close.
 */
class ThumbnailPopupMenu extends ChartPopupMenuBase {
    private static final long serialVersionUID = 1L;

    final ChartWindow chartWindow;

    ThumbnailPopupMenu(ChartWindow2 chart, boolean embedded, ChartWindow chartWindow) {
        super(chart, embedded);
        this.chartWindow = chartWindow;
        initItem();
    }

    @Override
    protected void rebuildMenu() {
        // Emptied first, so a rebuild doesn't add the items a second time.
        removeAll();
        // The actions are fetched from the window on each rebuild.
        ChartActions actions = chartWindow.getActions();
        // A check box item, which shows and toggles the action's selected state.
        add(ChartActions.asCheckBoxItem(actions.getCrosshairAction()));
        add(actions.getZoomInAction());
        add(actions.getZoomOutAction());
        add(actions.getRefreshAction());
        addSeparator();
        add(getTimeSalesAction());
        addSeparator();
        add(actions.getConfigureAction());
        add(actions.getCloseAction());
    }
}
