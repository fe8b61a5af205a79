package trader.alert;

import trader.alert.data.Alert;
import trader.alert.data.AlertListener;

/** Passes the alert manager's events about the dialog's alert on to the dialog. */
class DialogEventListener implements AlertListener {
    final AlertDialog dialog;

    DialogEventListener(AlertDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onAlert(Alert alert) {
        // The manager reports every alert, so only the dialog's own instance gets through.
        if (alert == dialog.getAlert()) {
            dialog.onAlertChanged();
        }
    }

    @Override
    public void onAlertChanged(int type, Alert alert) {
        // The change type is ignored; any change of the dialog's alert refreshes it.
        if (alert == dialog.getAlert()) {
            dialog.onAlertChanged();
        }
    }
}
