package trader.alert.action;

import trader.alert.AlertLocator;
import trader.alert.data.Alert;

class AlertCreateAction implements AlertAction {
    /** Starts a new, inactive alert and opens it in the editor; the alert argument is ignored. */
    public void apply(AlertLocator loc, Alert alert) {
        Alert created = new Alert(true);
        // Listed first, so the new row exists when it is selected and edited.
        loc.getAlertStore().add(created);
        loc.getSelectionModel().setSelected(created);
        loc.getEditor().edit(created);
    }
}
