/*
 * Passes action events on to ComboDialog.clear for its dialog.
 */
package jalrorio;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class ClearActionListener implements ActionListener {
    public void actionPerformed(ActionEvent ev) {
        // With AppState.mode zero, events fired while the dialog reports it is updating are
        // dropped.
        if (!(AppState.mode != 0) && (ComboDialog.isUpdating(owner))) return;
        ComboDialog.clear
                (
                        owner);
    }

    ClearActionListener
            (ComboDialog owner) {
        this.owner = owner;
    }

    final ComboDialog owner;
}
