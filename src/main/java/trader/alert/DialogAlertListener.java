package trader.alert;

import trader.alert.data.Alert;
import trader.alert.data.AlertStateListener;

/** Passes state changes of the dialog's alert on to the dialog. */
class DialogAlertListener implements AlertStateListener {
    final AlertDialog dialog;

    DialogAlertListener(AlertDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void alertStateChanged(Alert alert) {
        // Every change of the alert it listens to reaches the dialog; the alert argument is not
        // checked.
        dialog.onAlertChanged();
    }
}
