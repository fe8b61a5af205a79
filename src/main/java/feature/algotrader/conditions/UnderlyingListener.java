package feature.algotrader.conditions;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;

/** A new underlying picked in an average panel makes it register again. */
class UnderlyingListener implements PropertyChangeListener {
    final MovingAverageConditionPanel2 panel;

    UnderlyingListener(MovingAverageConditionPanel2 panel) {
        this.panel = panel;
    }

    @Override
    public void propertyChange(PropertyChangeEvent evt) {
        // Any property change refreshes the panel, whatever the property's name or values.
        panel.refresh();
    }
}
