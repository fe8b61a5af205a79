package trader.alert.action;

import jutils.StringUtils;

import trader.alert.data.Alert;
import trader.alert.data.AlertService;

/**
 * Sends a cancel request for each of several alerts, in order, on the event thread.
 */
public class CancelAlertsCommand {

    private final AlertService service;

    public CancelAlertsCommand(AlertService service) {
        this.service = service;
    }

    public AlertService getService() {
        return service;
    }

    public void execute(Alert[] alerts, AlertCallback callback) {
        // The batch only runs later through invokeLater; results come back through the callback.
        StringUtils.invokeLater(new AlertBatchCancelTask(this, alerts, callback));
    }
}
