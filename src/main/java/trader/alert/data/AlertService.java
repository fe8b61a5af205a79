package trader.alert.data;

import java.util.ArrayList;
import java.util.List;

import trader.alert.action.AlertCallback;

/**
 * The session's alert service: it keeps the alerts sent to it, carries out save, transmit and
 * cancel requests, and tells its listeners of every change.
 */
public class AlertService {

    /**
     * Guarded by this. Callers only ever get copies from getAlerts, so iterating them can't clash
     * with a send or cancel.
     */
    private final List<Alert> alerts = new ArrayList<>();
    /**
     * Guarded by this. It is copied before each notification, so a listener may add or remove
     * listeners while it is being told.
     */
    private final List<AlertListener> listeners = new ArrayList<>();

    public synchronized List<Alert> getAlerts() {
        return new ArrayList<>(alerts);
    }

    /** Keeps the alert inactive. */
    public void save(Alert alert, AlertCallback callback) {
        alert.setInactive(true);
        send(alert, callback);
    }

    /** Sends the alert as it is, active or not. */
    public void transmit(Alert alert, AlertCallback callback) {
        send(alert, callback);
    }

    public void cancel(Alert alert, AlertCallback callback) {
        boolean known;
        // Only the removal holds the lock. The cancel, the notices and the callback run without
        // it.
        synchronized (this) {
            known = alerts.remove(alert);
        }
        if (known) {
            alert.cancel();
            fireChanged(alert);
        }
        // The callback gets false for an alert the service didn't keep. Such an alert is neither
        // cancelled nor announced.
        if (callback != null) {
            callback.onResult(alert, known);
        }
    }

    private void send(Alert alert, AlertCallback callback) {
        synchronized (this) {
            // Sending an alert that is already kept again doesn't add it twice.
            if (!alerts.contains(alert)) {
                alerts.add(alert);
            }
        }
        alert.prepareTransmit();
        alert.transmit();
        alert.accepted();
        fireChanged(alert);
        // The callback is told true whenever the calls above return.
        if (callback != null) {
            callback.onResult(alert, true);
        }
    }

    /** What publishes alerts to the service: the service itself. */
    public AlertService publisher() {
        return this;
    }

    /** Sends the alert as it is; the same as transmit without a callback. */
    public void publish(Alert alert) {
        transmit(alert, null);
    }

    /** Marks the alert triggered and tells the listeners. */
    public void trigger(Alert alert) {
        alert.trigger();
        // Listeners get onAlert before the change notice.
        for (AlertListener l : listenersCopy()) {
            l.onAlert(alert);
        }
        fireChanged(alert);
    }

    public synchronized void addListener(AlertListener listener) {
        if (!listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    public synchronized void removeListener(AlertListener listener) {
        listeners.remove(listener);
    }

    private synchronized List<AlertListener> listenersCopy() {
        return new ArrayList<>(listeners);
    }

    private void fireChanged(Alert alert) {
        for (AlertListener l : listenersCopy()) {
            l.onAlertChanged(Alert.CHANGE_STATE, alert);
        }
    }
}
