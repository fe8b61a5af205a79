package com.ib.chart.trader;

import javax.swing.table.TableModel;

import jalrotor.PositionUtils;

import jcolumn.Layout;

import trader.common.SummaryTableModel;
import trader.common.activity.ActivityHost;
import trader.common.activity.ActivitySupport;

/**
 * The activity host of a Chart Trader panel: the chart has no activity tables of its own, so the
 * standard executions log, summary and layouts are kept for its controller.
 */
class ControllerAdapter implements ActivityHost {
    /**
     * Kept only so callers can reach the controller through getController.
     */
    private final ChartTraderController controller;
    private final ActivityHost support;

    ControllerAdapter(ChartTraderController controller) {
        this.controller = controller;
        // Every ActivityHost call is passed on to this support, created for the controller. The
        // adapter adds no behaviour of its own.
        this.support = ActivitySupport.create(controller);
    }

    ChartTraderController getController() {
        return controller;
    }

    @Override
    public TableModel getLogModel() {
        return support.getLogModel();
    }

    @Override
    public Layout getLogLayout() {
        return support.getLogLayout();
    }

    @Override
    public SummaryTableModel getSummaryModel() {
        return support.getSummaryModel();
    }

    @Override
    public Layout getSummaryLayout() {
        return support.getSummaryLayout();
    }

    @Override
    public PositionUtils getPositionUtils() {
        return support.getPositionUtils();
    }

    @Override
    public boolean getPrimaryLayout() {
        return support.getPrimaryLayout();
    }

    @Override
    public boolean getSecondaryLayout() {
        return support.getSecondaryLayout();
    }
}
