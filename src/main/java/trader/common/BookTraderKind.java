package trader.common;

import java.awt.Container;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;

/** Hands the "ancestor" property changes of a component to an ancestor listener. */
class BookTraderKind implements PropertyChangeListener {
    private final AncestorChangeListener listener;

    BookTraderKind(AncestorChangeListener listener) {
        this.listener = listener;
    }

    @Override
    public void propertyChange(PropertyChangeEvent evt) {
        // The casts assume the property holds Containers; either value may be null, as when a
        // component is first added or removed.
        listener.ancestorChanged((Container) evt.getOldValue(), (Container) evt.getNewValue());
    }
}
