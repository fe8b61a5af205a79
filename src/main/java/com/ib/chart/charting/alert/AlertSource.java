package com.ib.chart.charting.alert;

import java.util.LinkedHashMap;
import java.util.Map;

import jclient.AppContext;
import jclient.Contract2;

import belvalio.chart.AxisMarkerSettings;
import belvalio.chart.ChartSettingsFactory;
import belvalio.chart.TwsAxisMarker;
import belvalio.chart.TwsMarkerDirection;

import jutils.StringUtils;

import trader.alert.data.Alert;
import trader.alert.data.AlertCondition;
import trader.alert.data.BasicAlertCondition;

/**
 * The price alerts of one contract shown on a chart: each alert on the contract's price gets a
 * horizontal axis marker at its price, kept in the marker settings and updated when the alert
 * changes or triggers. Changes reach the markers on the event dispatch thread.
 */
public abstract class AlertSource {
    /**
     * One marker per alert, in the order added. Always accessed under the source's lock.
     */
    private final Map<Alert, TwsAxisMarker> shown = new LinkedHashMap<>();
    private final AlertContext alertListener = new AlertContext(this);
    private final ConditionContext stateListener = new ConditionContext(this);
    /**
     * Once disposed, the source stays closed, and start does nothing after that.
     */
    private boolean closed;
    private boolean started;

    protected abstract Contract2 getContract();

    protected abstract AxisMarkerSettings getMarkerSettings();

    /** The name of the chart or contract the alerts are shown for. */
    protected abstract String getLabel();

    /** Draws the markers again. */
    protected abstract void refresh();

    protected AppContext getContext() {
        return AppContext.getInstance();
    }

    /** Shows the markers of the alerts on the contract and follows later changes. */
    public synchronized void start() {
        // A second start is ignored, so the listener is added only once.
        if (started || closed) {
            return;
        }
        started = true;
        // The listener is added before the current alerts are read, so no alert added in between
        // is missed. An alert both reported and read is not given a second marker, because of the
        // containsKey check in addMarker.
        getContext().alertService().addListener(alertListener);
        for (Alert alert : getContext().alertService().getAlerts()) {
            if (priceOf(alert) != null) {
                addMarker(this, alert);
            }
        }
    }

    /** Asks the user for a price alert on the contract at the price picked on the chart, rounded to the contract's tick. */
    public void addAlert(javax.swing.JFrame frame, double price) {
        // Both the price rounded to the contract's tick and the raw picked price are passed.
        new PriceAlertCondition(this, frame, getContract(), trader.order.entry.scale.OrderPanel.roundToTick(price, getContract()), price).setVisible(true);
    }

    /** Removes the markers and stops following the alerts. */
    public synchronized void dispose() {
        if (closed) {
            return;
        }
        closed = true;
        // Stopping the listener first keeps new markers from arriving during the clearing. Tasks
        // already queued still find the source closed in addMarker.
        getContext().alertService().removeListener(alertListener);
        for (Map.Entry<Alert, TwsAxisMarker> e : shown.entrySet()) {
            // Each shown alert loses its state listener as well as its marker.
            e.getKey().removeListener(stateListener);
            getMarkerSettings().removeMarker(e.getValue());
        }
        shown.clear();
    }

    public synchronized boolean isDisposed() {
        return closed;
    }

    public synchronized TwsAxisMarker findMarker(Alert alert) {
        return shown.get(alert);
    }

    /** The price of the alert's condition on this contract, or null when it has none. */
    Double priceOf(Alert alert) {
        Contract2 contract = getContract();
        // A null alert, contract or condition list gives no price.
        if (alert == null || contract == null || alert.getConditions() == null) {
            return null;
        }
        AlertCondition condition = alert.getConditions().getConditionFor(contract);
        // Only a basic price condition carries a value that can be read as a price.
        if (condition == null || !condition.isPriceCondition() || !(condition instanceof BasicAlertCondition)) {
            return null;
        }
        try {
            // The condition keeps its value as text. Text that cannot be parsed, or a null value,
            // throws here and gives null.
            double price = Double.parseDouble(((BasicAlertCondition) condition).getValue());
            // A value that StringUtils.isValid rejects gives no price either.
            return StringUtils.isValid(price) ? price : null;
        } catch (RuntimeException e) {
            return null;
        }
    }

    static boolean isClosed(AlertSource source) {
        return source.isDisposed();
    }

    static boolean isShown(AlertSource source, Alert alert) {
        return source.findMarker(alert) != null;
    }

    /** Adds a marker at the alert's price, unless the alert has no price on the contract. */
    static void addMarker(AlertSource source, Alert alert) {
        // The price is worked out outside the lock, and only the shown map is guarded.
        Double price = source.priceOf(alert);
        if (price == null) {
            return;
        }
        synchronized (source) {
            // A closed source or an alert that is already shown gets no marker, which keeps one
            // marker per alert.
            if (source.closed || source.shown.containsKey(alert)) {
                return;
            }
            TwsAxisMarker marker = new TwsAxisMarker(null, price, TwsMarkerDirection.HORIZONTAL);
            marker.setAxisId(ChartSettingsFactory.PRIMARY_GRAPH);
            marker.setAlert(true);
            // An unnamed alert is labelled with the source's label.
            marker.setLabel(alert.getName() != null ? alert.getName() : source.getLabel());
            marker.setTriggerState(alert.isTriggered());
            source.shown.put(alert, marker);
            source.getMarkerSettings().addMarker(marker);
            // From here on, state changes of this alert reach its marker.
            alert.addListener(source.stateListener);
        }
        // Redrawing happens outside the lock.
        source.refresh();
    }

    /** Moves the marker to the alert's new price; an alert without a price loses its marker. */
    static void updateMarker(AlertSource source, TwsAxisMarker marker, Alert alert) {
        // No marker means the alert is not shown yet, so it may still gain one.
        if (marker == null) {
            addMarker(source, alert);
            return;
        }
        Double price = source.priceOf(alert);
        synchronized (source) {
            // An alert whose condition no longer has a price loses its marker and its state
            // listener.
            if (price == null) {
                source.shown.remove(alert);
                source.getMarkerSettings().removeMarker(marker);
                alert.removeListener(source.stateListener);
            } else {
                // A horizontal marker uses the same price for both ends.
                marker.setPosition(price, price);
                marker.setTriggerState(alert.isTriggered());
            }
        }
        source.refresh();
    }

    /** Shows the alert's current state on its marker. */
    static void refreshMarker(AlertSource source, TwsAxisMarker marker, Alert alert) {
        // An alert without a marker is ignored. Only the trigger state changes, and no lock is
        // taken.
        if (marker == null) {
            return;
        }
        marker.setTriggerState(alert.isTriggered());
        source.refresh();
    }
}
