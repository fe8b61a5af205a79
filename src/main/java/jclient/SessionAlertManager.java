/*
 * Keeps the session's alerts in a copy-on-write list and mirrors each addition and removal into
 * the application's Alerts list, whenever the features object exists. Registering and storing add
 * an alert at most once, and removal touches the window model only for an alert that was kept.
 * Lookups run over the kept list in insertion order, either by filter or as a read-only view.
 */
package jclient;

/**
 * Returned by {@link AppContext#getAlertManager()}.
 */
public class SessionAlertManager extends ListenerSet {

    /**
     * Copy-on-write lets create and getAlerts iterate while another thread registers or removes
     * alerts; each iteration sees the list as it was when it started.
     */
    private final java.util.List<trader.alert.data.Alert> alerts =
            new java.util.concurrent.CopyOnWriteArrayList<trader.alert.data.Alert>();

    /**
     * Keeps the alert with the session's alerts and lists it in the session's alert list, so an open
     * Alerts window shows it; an alert kept already stays once.
     */
    public void register(trader.alert.data.Alert alert) {
        // contains compares with equals, so an alert equal to one already kept is ignored, and so
        // is null; the window list is touched only for a newly kept alert.
        if (alert != null && !alerts.contains(alert)) {
            alerts.add(alert);
            trader.common.factory.ApplicationFactory features = AppContext.getInstance().getFeatures();
            // Without features the alert is kept here only, and no window list is updated.
            if (features != null) features.getAlerts().getList().add(alert);
        }
    }

    /** Keeps the alert after it was changed: the same as register. */
    public void store(trader.alert.data.Alert alert) {
        register(alert);
    }

    public void unregister(trader.alert.data.Alert alert) {
        // The window model changes only when the alert had been kept, so removing an unknown alert
        // does nothing.
        if (alerts.remove(alert)) {
            trader.common.factory.ApplicationFactory features = AppContext.getInstance().getFeatures();
            if (features != null) features.getAlerts().getList().getModel().removeElement(alert);
        }
    }

    /** The session's alerts, looked up with {@link #create(trader.alert.data.AlertFilter)}. */
    public SessionAlertManager alerts() {
        return this;
    }

    /** The first kept alert the filter accepts, or null when none does. */
    public trader.alert.data.Alert create(trader.alert.data.AlertFilter filter) {
        // Alerts are tried in the order they were kept, so the earliest match wins; filter must
        // not be null once any alert is kept.
        for (trader.alert.data.Alert alert : alerts) {
            if (filter.accept(alert)) {
                return alert;
            }
        }
        return null;
    }

    /** The session's alerts, in the order they were kept. */
    public java.util.List<trader.alert.data.Alert> getAlerts() {
        // The view follows later registrations and removals but rejects changes made through it.
        return java.util.Collections.unmodifiableList(alerts);
    }
}
