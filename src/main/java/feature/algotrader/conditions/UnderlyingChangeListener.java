package feature.algotrader.conditions;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;

/** A new underlying chosen in a price condition: its subscriptions follow it. */
class UnderlyingChangeListener implements PropertyChangeListener {

    final PriceConditionPanel panel;

    UnderlyingChangeListener(PriceConditionPanel panel) {
        this.panel = panel;
    }

    @Override
    public void propertyChange(PropertyChangeEvent evt) {
        // Any property change reruns onValuesChanged, whatever the property's name or values.
        panel.onValuesChanged();
    }
}
