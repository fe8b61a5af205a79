package jclient;

public abstract class AlertTriggerable {
    private trader.alert.data.Alert alert;

    /**
     * The alert is left null, so getTriggerState always gives false for this form.
     */
    public AlertTriggerable() {
    }

    public AlertTriggerable(trader.alert.data.Alert alert) {
        this.alert = alert;
    }

    public trader.alert.data.Alert getAlert() {
        return alert;
    }

    /** Whether the alert has triggered. */
    public boolean getTriggerState() {
        // Without an alert the answer is false.
        return alert != null && alert.isTriggered();
    }

    /** The alert fired: acts on it. */
    public abstract void trigger();
}
