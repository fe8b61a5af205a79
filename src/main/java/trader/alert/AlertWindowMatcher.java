package trader.alert;

import java.awt.Window;

import trader.alert.data.Alert;
import trader.common.FactoryWindows;

/** Matches the alert window that shows this very alert instance. */
class AlertWindowMatcher implements FactoryWindows.Matcher {
    final Alert alert;

    AlertWindowMatcher(Alert alert) {
        this.alert = alert;
    }

    public boolean matches(Window window) {
        // Identity, not equals: an alert with the same content but another instance doesn't match.
        return window instanceof AlertView && ((AlertView) window).getAlert() == alert;
    }
}
