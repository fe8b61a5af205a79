/*
 * Refreshes its target when a property change names PAID_NEWS or IBIS-B. The names are compared
 * with ==, by reference, so only the same String instance matches.
 */
package feature.configure.data_holders;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;

class PropertyRefreshListener implements PropertyChangeListener {
    final RefreshTarget owner;

    PropertyRefreshListener(RefreshTarget target) {
        this.owner = target;
    }

    public void propertyChange(PropertyChangeEvent e) {
        if ("PAID_NEWS" == e.getPropertyName() || "IBIS-B" == e.getPropertyName())
            this.owner.refresh();
    }
}
