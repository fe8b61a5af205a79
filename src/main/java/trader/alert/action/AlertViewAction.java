package trader.alert.action;

import trader.alert.AlertLocator;
import trader.alert.data.Alert;

class AlertViewAction implements AlertAction {
    /** Opens the selected alert in the editor; without a selection nothing happens. */
    public void apply(AlertLocator loc, Alert alert) {
        Alert selected = alert != null ? alert : loc.getSelectionModel().getSelected();
        if (selected != null) {
            loc.getEditor().edit(selected);
        }
    }
}
