package jclient;

/**
 * Returned by {@link TradingWindow#getAlertWindowManager()}.
 */
public class WindowAlertWindowManager {

    /** The open alert window showing the alert, or null when none shows it. */
    public trader.alert.AlertView findWindow(trader.alert.data.Alert alert) {
        for (java.awt.Window w : java.awt.Window.getWindows()) {
            if (w instanceof trader.alert.AlertView && w.isDisplayable()
                    && ((trader.alert.AlertView) w).getAlert() == alert) {
                return (trader.alert.AlertView) w;
            }
        }
        return null;
    }
}
