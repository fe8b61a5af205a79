/*
 * Alert source bound to one chart. The contract, marker settings and label all come from the data
 * manager's model, and refresh repaints the plot given at construction.
 */
package com.ib.chart.charting.alert;

import solleza.HmdsDataMgr;

import com.ib.chart.charting.plot.ChartPlot2;

import jclient.Contract2;

import belvalio.chart.AxisMarkerSettings;
import belvalio.chart.TwsGraphSettings;

public class ChartAlertSource extends AlertSource {
    private final HmdsDataMgr owner;
    private final ChartPlot2 plot;

    public ChartAlertSource(HmdsDataMgr owner, ChartPlot2 plot) {
        this.owner = owner;
        this.plot = plot;
    }

    @Override
    protected Contract2 getContract() {
        return owner.getModel().getContract(getContext());
    }

    @Override
    protected AxisMarkerSettings getMarkerSettings() {
        return owner.getModel().getAlertSettings().getMarkers();
    }

    @Override
    protected String getLabel() {
        TwsGraphSettings settings = owner.getModel().getGraphSettings();
        // Without graph settings the label falls back to the fixed text "???" instead of failing.
        return settings == null? "???" : settings.getDescription();
    }

    @Override
    protected void refresh() {
        plot.repaintAll();
    }

    @Override
    public String toString() {
        // The source is identified by the data manager's hash code, so two sources over the same
        // manager print alike.
        return "alerts(" + owner.hashCode() + ")";
    }
}
