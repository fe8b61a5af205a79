/*
 * Filter that accepts only AlertView components whose alert is the very same Alert instance given
 * at construction. The check uses reference identity, not equals, and rejects every other
 * component type.
 */
package trader.alert;

import jclient.ClientComponent;

import trader.alert.data.Alert;
import trader.common.AlertFilterBase;

class AlertMatcher implements AlertFilterBase {
    final Alert alert;
    final AlertListPanel owner;

    AlertMatcher(AlertListPanel owner, Alert alert) {
        super();
        this.owner = owner;
        this.alert = alert;
    }

    public boolean accepts(ClientComponent ci) {
        if (!((Object) ci instanceof AlertView)) return false;
        return ((AlertView) (Object) ci).getAlert() == alert;
    }
}
