package trader.alert.action;

import trader.alert.data.Alert;
import trader.alert.detail.AlertDetailView;

/**
 * Gives the alert selected where an alert command was started.
 */
public interface AlertSelector {

    /**
     * The selected alert, or null.
     *
     * @param all true when the command may apply to an alert in any state
     * @throws AlertDetailView when the selection can't be used
     */
    Alert getSelectedAlert(boolean all) throws AlertDetailView;
}
