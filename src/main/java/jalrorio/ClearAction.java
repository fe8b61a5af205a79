package jalrorio;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Clear empties the rapid order fields and the combo.
 */
class ClearAction implements ActionListener {
    final RapidOrderPanel owner;

    ClearAction(RapidOrderPanel owner) {
        this.owner = owner;
    }

    /**
     * Only forwards. What Clear empties is decided by the owner's onClear.
     */
    public void actionPerformed(ActionEvent e) {
        owner.onClear();
    }
}
