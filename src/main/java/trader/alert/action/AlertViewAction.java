package trader.alert.action;

import trader.alert.AlertLocator;
import trader.alert.data.Alert;

import jutils.StringUtils;

class AlertViewAction implements AlertAction {
    /** Opens the selected alert in the editor; without a selection it warns and does nothing. */
    public void apply(AlertLocator loc, Alert alert) {
        // A given alert wins; the selection is used only when none is given.
        Alert selected = alert != null ? alert : loc.getSelectionModel().getSelected();
        if (selected != null) {
            loc.getEditor().edit(selected);
        } else {
            StringUtils.warn("no alert selected");
        }
    }
}
