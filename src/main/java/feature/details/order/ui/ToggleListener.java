package feature.details.order.ui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * The click on a group's expand/collapse label.
 */
class ToggleListener implements ActionListener {
    final CompositeElement owner;

    ToggleListener(CompositeElement owner) {
        this.owner = owner;
    }

    public void actionPerformed(ActionEvent e) {
        // Every click flips the group's state, whatever the event carries.
        CompositeElement.toggleExpandState(this.owner);
    }
}
