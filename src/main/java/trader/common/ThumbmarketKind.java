package trader.common;

import java.awt.Container;
import java.beans.PropertyChangeListener;

import obtator.trader.common.ConditionComponent;

/** Holds an ancestor binding; destroying it removes the listener from the component. */
class ThumbmarketKind implements ConditionComponent {
    private final Container comp;
    private final PropertyChangeListener listener;

    ThumbmarketKind(Container comp, PropertyChangeListener listener) {
        this.comp = comp;
        this.listener = listener;
    }

    @Override
    public void destroy() {
        // Must name the same property and listener instance that were added, or the removal does
        // nothing.
        comp.removePropertyChangeListener("ancestor", listener);
    }
}
