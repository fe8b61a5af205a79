package trader.order.entry;

import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

/**
 * Keeps the value of a leg field with the order when it is stepped.
 */
class DebuggableComponent implements ChangeListener {
    private final LegField field;

    DebuggableComponent(LegField field) {
        this.field = field;
    }

    @Override
    public void stateChanged(ChangeEvent e) {
        // Steps made while the owning panel is inactive leave the field as it is.
        if (field.owner.isActive()) {
            field.reset();
        }
    }
}
