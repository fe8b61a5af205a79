package jalrorio;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * The leg-count combo of a combo panel: a choice sets the number of legs and lets the legs be
 * checked.
 */
class Connection implements ActionListener {
    final BaseComboPanel owner;

    Connection(BaseComboPanel owner) {
        // The owner is kept for the life of the listener and must not be null.
        this.owner = owner;
    }

    public void actionPerformed(ActionEvent e) {
        // The choice is applied first, so the leg count read below is the new one.
        owner.applySelection();
        // Without legs, the button stays enabled only when the panel allows that.
        owner.getActionButton().setEnabled(owner.getSelectedLegCount() > 0 || owner.allowsNoLegs());
    }
}
