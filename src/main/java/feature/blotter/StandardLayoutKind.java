package feature.blotter;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import veldaren.massedit.EditListener;

/**
 * Tells the edit listener of the mass edit settings that the user switched between count and
 * percent.
 */
class StandardLayoutKind implements ActionListener {
    private final MassEditSettingsDialog dialog;
    private final EditListener listener;

    StandardLayoutKind(MassEditSettingsDialog dialog, EditListener listener) {
        this.dialog = dialog;
        this.listener = listener;
    }

    @Override
    public void actionPerformed(ActionEvent e) {
        // Runs on every switch, even back to the same mode, so the listener should read the
        // dialog's current values.
        listener.editChanged(dialog);
    }
}
