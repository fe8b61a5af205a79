package jalrorio;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Submit places the combo order, when it can be transmitted.
 */
class SubmitAction implements ActionListener {
    final RapidOrderPanel owner;

    SubmitAction(RapidOrderPanel owner) {
        this.owner = owner;
    }

    public void actionPerformed(ActionEvent e) {
        // The check whether the order can be transmitted is left to the owner.
        owner.onTransmit();
    }
}
