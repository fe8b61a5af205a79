/*
 * Alert source for one given contract. Its label and contract id string are fixed at construction,
 * marker settings are looked up by that id in the shared settings, and refresh goes through the
 * settings sync.
 */
package com.ib.chart.charting.alert;

import com.ib.chart.ChartWindow;

import solleza.SymbolClassifier;

import jclient.Contract2;

import cybezo.settings.ChartSettingsSync;

import belvalio.chart.AxisMarkerSettings;

public class SharedAlertSource extends AlertSource {
    private final Contract2 alert;
    private final String label;
    private final String conId;

    public SharedAlertSource(Contract2 alert) {
        this.alert = alert;
        this.label = SymbolClassifier.describe(this.alert);
        this.conId = Integer.toString(this.alert.getConId());
    }

    @Override
    protected Contract2 getContract() {
        return alert;
    }

    @Override
    protected AxisMarkerSettings getMarkerSettings() {
        // Requires a shared settings entry for this contract id, because the lookup's result is
        // used without a null check.
        return getContext().getSettings().getSharedSettings().get(conId).getMarkers();
    }

    @Override
    protected String getLabel() {
        return label;
    }

    @Override
    protected void refresh() {
        // No chart window is passed, so the refresh is keyed only by the contract id.
        ChartSettingsSync.refresh((ChartWindow)null, conId);
    }

    @Override
    public String toString() {
        return "sharedAlerts(" + Contract2.format(getContract()) + ")";
    }
}
