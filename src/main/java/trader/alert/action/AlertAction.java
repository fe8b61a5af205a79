package trader.alert.action;

import trader.alert.AlertLocator;
import trader.alert.data.Alert;

/**
 * One alert command (save, activate, cancel...), applied to an alert of the alerts page.
 */
public interface AlertAction {

    /** Applies the command; alert is null for commands that take no alert. */
    void apply(AlertLocator loc, Alert alert);
}
