package cybezo.hotkey;

import javax.swing.JFrame;

import com.ib.chart.charting.ChartContext2;
import com.ib.chart.trader.ChartTraderController;

import jclient.AppContext;

import jcolumn.Columns;

import pelbetec.HotkeyMgr;
import pelbetec.selection.Context;

import trader.common.hotkey.HotkeyHandler;
import trader.order.WindowType;

/**
 * The hotkeys of a Chart Trader panel: they trade the chart's contract in the chart's window, with
 * the Chart Trader hotkey set.
 */
public class ChartHotkeyHandler extends HotkeyHandler {
    private final ChartTraderController controller;
    private final ChartContext2 chart;

    public ChartHotkeyHandler(AppContext context, ChartTraderController controller, ChartContext2 chart) {
        super(context, WindowType.CHART_TRADER);
        this.controller = controller;
        this.chart = chart;
    }

    public ChartContext2 getChart() {
        return chart;
    }

    @Override
    public JFrame getFrame() {
        return controller.getChartData() == null ? null : controller.getChartData().getFrame();
    }

    @Override
    public void refresh() {
        controller.getChart().repaintChart();
    }

    @Override
    public HotkeyMgr getHotkeyMgr() {
        return controller.getHotkeyMgr();
    }

    @Override
    public Columns getColumns() {
        return null;
    }

    @Override
    public Context getSelectionContext() {
        return null;
    }

    @Override
    public Context getAlternateContext() {
        return null;
    }
}
