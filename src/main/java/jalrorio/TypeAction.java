package jalrorio;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * A new order type enables or clears the limit price.
 */
class TypeAction implements ActionListener {
    final RapidOrderPanel owner;

    TypeAction(RapidOrderPanel owner) {
        this.owner = owner;
    }

    public void actionPerformed(ActionEvent e) {
        // The owner decides whether the limit price stays enabled or is cleared for the new type.
        owner.onOrderTypeChange();
    }
}
