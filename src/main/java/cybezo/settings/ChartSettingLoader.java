package cybezo.settings;

import belvalio.chart.ChartWindowSetting;

import com.ib.chart.ChartWindow;
import com.ib.chart.gui.Subchart;

import cybezo.ChartLoader;

import jclient.AppContext;

import trader.common.CompletedOrdersKind;

/**
 * Opens the chart settings read from a chart file in a new chart window, and reloads the
 * trendlines of open windows after they were merged.
 */
public class ChartSettingLoader implements ChartLoader {

    public void load(ChartWindowSetting settings) {
        // Null settings open no window.
        if (settings == null) {
            return;
        }
        AppContext context = AppContext.getInstance();
        ChartWindow window = ChartWindow.createWindow(settings, context, new CompletedOrdersKind("Chart", 0, true));
        // The restore is scheduled before the window is shown.
        window.scheduleRestore(window.getRestoreCallback());
        window.setVisible(true);
    }

    /** The charts of the window draw the named trendline again from the merged settings. */
    public static void reloadTrendline(ChartWindow window, String trendlineName) {
        // A destroyed window, or no name, leaves the charts as they are.
        if (window == null || window.isDestroyed() || trendlineName == null) {
            return;
        }
        // Every subchart is rebuilt, not only those with the trendline; the name is only checked
        // for null.
        for (Subchart subchart : window.getSubcharts()) {
            subchart.rebuildChart();
        }
    }
}
