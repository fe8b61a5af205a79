package trader.alert;

import trader.alert.data.Alert;
import trader.common.factory.ResolvedValue;

/**
 * The alerts of the session, kept by the application factory, and the windows that show them.
 */
public class AlertManager implements ResolvedValue {

    private final AlertListPanel list = new AlertListPanel();

    public AlertManager() {
    }

    public AlertListPanel getList() {
        return list;
    }

    /** Lists the alert and gives a new window for it, not yet shown. */
    public AlertView createView(Alert alert) {
        list.add(alert);
        return new AlertView(alert);
    }

    @Override
    public void releaseWindows() {
        list.getModel().clear();
    }
}
