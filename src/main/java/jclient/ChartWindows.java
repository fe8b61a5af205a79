package jclient;

import java.awt.Component;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import pelbetec.selection.SelectionItem;

/**
 * The open chart windows, as the chart hotkeys reach them: each chart window registers here from
 * its opening to its closing (charts are available from the first one on), and the selected
 * contracts are handed to the chart of the hotkey's window, else to the chart opened last.
 */
public class ChartWindows {
    private static boolean available;

    public static final ChartWindows instance = new ChartWindows();

    /** An open chart that takes contracts as overlays or as sub-charts. */
    public interface Chart {
        /** The window the chart is shown in. */
        Component getWindow();

        void addContracts(Contract2[] contracts);

        void addSubChart(Contract2[] contracts);
    }

    private final List<Chart> charts = new CopyOnWriteArrayList<Chart>();

    public static boolean isAvailable() {
        return available;
    }

    public static void setAvailable(boolean available) {
        ChartWindows.available = available;
    }

    public void register(Chart chart) {
        available = true;
        charts.add(chart);
    }

    public void unregister(Chart chart) {
        charts.remove(chart);
    }

    public boolean hasCharts() {
        return !charts.isEmpty();
    }

    /** Overlays the contracts of the items on the chart of the frame, else on the chart opened last. */
    public void addContracts(Component frame, SelectionItem[] items) {
        Chart chart = findChart(frame);
        Contract2[] contracts = contractsOf(items);
        if (chart != null && contracts.length > 0) {
            chart.addContracts(contracts);
        }
    }

    /** Adds the contracts of the items as sub-charts, on the same chart addContracts picks. */
    public void addSubChart(Component frame, SelectionItem[] items) {
        Chart chart = findChart(frame);
        Contract2[] contracts = contractsOf(items);
        if (chart != null && contracts.length > 0) {
            chart.addSubChart(contracts);
        }
    }

    /** A sub-chart needs an open chart and at least one contract. */
    public boolean canAddSubChart(Contract2[] records) {
        return hasCharts() && records != null && records.length > 0;
    }

    private Chart findChart(Component frame) {
        Chart last = null;
        for (Chart chart : charts) {
            if (frame != null && chart.getWindow() == frame) {
                return chart;
            }
            last = chart;
        }
        return last;
    }

    private static Contract2[] contractsOf(SelectionItem[] items) {
        List<Contract2> contracts = new ArrayList<Contract2>();
        for (int i = 0; items != null && i < items.length; i++) {
            if (items[i] != null && items[i].getContract() != null) {
                contracts.add(items[i].getContract());
            }
        }
        return contracts.toArray(new Contract2[contracts.size()]);
    }
}
