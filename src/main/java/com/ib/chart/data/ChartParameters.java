package com.ib.chart.data;

import java.util.HashMap;
import java.util.Map;

import jclient.AppContext;
import jclient.Contract2;

import belvalio.chart.TwsChartSettings;
import belvalio.chart.TwsGraphSettings;

import solleza.settings.TimePeriod;

/**
 * What a chart's data is requested and laid out with, read from its settings: the primary graph
 * and its contract, the period, regular hours only, whether volume is shown, and the weight of
 * each plot in the stack of plots.
 */
public class ChartParameters {

    /** The weight of a plot without one of its own; the price plot weighs 9, so such a plot takes a quarter of its height. */
    public static final int DEFAULT_PLOT_WEIGHT = 3;

    private final TwsChartSettings settings;
    /**
     * This is a plain HashMap; it is reached only through the synchronized getter and setter.
     */
    private final Map<String, Integer> plotWeights = new HashMap<>();

    public ChartParameters(TwsChartSettings settings) {
        this.settings = settings;
    }

    /** 1 while the chart shows volume, else 0. */
    public int getVolumeType() {
        // For example, a chart that shows volume gives 1.
        return settings.isShowVolume() ? 1 : 0;
    }

    /** The weight of the plot with the label in the stack of plots. */
    public synchronized int getPlotWeight(String label) {
        Integer weight = plotWeights.get(label);
        // A label that was never set, null included, gets DEFAULT_PLOT_WEIGHT, which is 3.
        return weight == null ? DEFAULT_PLOT_WEIGHT : weight;
    }

    public synchronized void setPlotWeight(String label, int weight) {
        plotWeights.put(label, weight);
    }

    /** The contracts of the chart's graphs, each once, in the order of the graphs. */
    public java.util.Set<jclient.Instrument2> getInstruments() {
        // The linked set keeps the order of the graphs and holds a contract shared by several
        // graphs only once.
        java.util.Set<jclient.Instrument2> instruments = new java.util.LinkedHashSet<>();
        // A null graph map gives an empty set; null graphs and graphs without a contract are
        // skipped.
        if (settings.getGraphSettings() != null) {
            for (TwsGraphSettings graph : settings.getGraphSettings().values()) {
                if (graph != null && graph.getContract() != null) {
                    instruments.add(graph.getContract());
                }
            }
        }
        return instruments;
    }

    /** The settings of the chart's primary graph, or null. */
    public TwsGraphSettings getGraphSettings() {
        return settings.getPrimaryGraph();
    }

    public TimePeriod getTimePeriod() {
        return settings.getTimePeriod();
    }

    /** The contract of the primary graph, or null. */
    public Contract2 getContract(AppContext client) {
        TwsGraphSettings graph = getGraphSettings();
        // Without a primary graph the result is null, and the client is not used.
        return graph == null ? null : graph.getContract(client);
    }

    /** Whether the chart shows regular trading hours only. */
    public boolean isUseRth() {
        return settings.isRthOnly();
    }
}
