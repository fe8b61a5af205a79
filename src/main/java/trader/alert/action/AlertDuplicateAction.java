/*
 * Copies an allowed alert through the locator's factory and then works only on the copy: it
 * selects the copy in the selection model and opens it in the editor.
 */
package trader.alert.action;

import trader.alert.AlertLocator;
import trader.alert.data.Alert;

import jutils.StringUtils;

class AlertDuplicateAction implements AlertAction {
    public void apply(AlertLocator loc, Alert alert) {
        if (!alert.canDuplicate()) {
            StringUtils.warn("this alert can't be duplicated");
            return;
        }
        alert = loc.getAlertFactory().duplicate(alert);
        loc.getSelectionModel().setSelected(alert);
        loc.getEditor().edit(alert);
    }
}
