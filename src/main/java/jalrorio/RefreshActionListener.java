/*
 * Passes action events on to ComboDialog.refresh for its dialog.
 */
package jalrorio;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class RefreshActionListener implements ActionListener {
    public void actionPerformed(ActionEvent ev) {
        // With AppState.mode zero, events fired while the dialog reports it is updating are
        // dropped.
        if (!(AppState.mode != 0) && ComboDialog.isUpdating(owner)) return;
        ComboDialog.refresh
                (
                        owner);
    }

    RefreshActionListener
            (ComboDialog owner) {
        this.owner = owner;
    }

    final ComboDialog owner;
}
