package jclient;

import java.awt.Component;
import java.util.ArrayList;
import java.util.List;

import com.ib.chart.ChartWindow;

import cybezo.settings.ChartWindowRegistry;

import pelbetec.selection.SelectionItem;

/**
 * The open chart windows, as the chart hotkeys reach them: the registry's open windows (charts
 * are available from the first one on), and the selected contracts are handed to the chart of the
 * hotkey's window, else to the chart opened last.
 */
public class ChartWindows {
    /**
     * Static and never reset: once one chart has registered, charts count as available for the
     * rest of the run, even after every window closes.
     */
    private static boolean available;

    public static final ChartWindows instance = new ChartWindows();

    public static boolean isAvailable() {
        return available;
    }

    /** A chart window opened: charts are available from now on. */
    public void register(ChartWindow chart) {
        // The chart itself is not kept; the open windows are always read from the registry.
        available = true;
    }

    public boolean hasCharts() {
        return !ChartWindowRegistry.getOpenWindows().isEmpty();
    }

    /** Overlays the contracts of the items on the chart of the frame, else on the chart opened last. */
    public void addContracts(Component frame, SelectionItem[] items) {
        ChartWindow chart = findChart(frame);
        Contract2[] contracts = contractsOf(items);
        // Does nothing when no chart is open or when no item has a contract.
        if (chart != null && contracts.length > 0) {
            chart.addContracts(contracts);
        }
    }

    /** Adds the contracts of the items as sub-charts, on the same chart addContracts picks. */
    public void addSubChart(Component frame, SelectionItem[] items) {
        ChartWindow chart = findChart(frame);
        Contract2[] contracts = contractsOf(items);
        if (chart != null && contracts.length > 0) {
            chart.addSubChart(contracts);
        }
    }

    /** A sub-chart needs an open chart and at least one contract. */
    public boolean canAddSubChart(Contract2[] records) {
        // Checks only the count of the records. Unlike isAvailable, hasCharts reflects the windows
        // open now.
        return hasCharts() && records != null && records.length > 0;
    }

    private ChartWindow findChart(Component frame) {
        ChartWindow last = null;
        for (ChartWindow chart : ChartWindowRegistry.getOpenWindows()) {
            // A null frame never matches. Without a match, the last window the registry lists is
            // used, and null is returned when none is open.
            if (frame != null && chart == frame) {
                return chart;
            }
            last = chart;
        }
        return last;
    }

    private static Contract2[] contractsOf(SelectionItem[] items) {
        List<Contract2> contracts = new ArrayList<Contract2>();
        // A null array gives an empty result. Null items and items without a contract are dropped,
        // and order is kept.
        for (int i = 0; items != null && i < items.length; i++) {
            if (items[i] != null && items[i].getContract() != null) {
                contracts.add(items[i].getContract());
            }
        }
        return contracts.toArray(new Contract2[contracts.size()]);
    }
}
