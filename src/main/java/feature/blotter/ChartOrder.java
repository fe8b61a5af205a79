package feature.blotter;

import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;

import veldaren.massedit.EditListener;

/**
 * Tells the edit listener of the mass edit settings that a count or percent was typed, when the
 * field loses the focus.
 */
class ChartOrder extends FocusAdapter {
    private final MassEditSettingsDialog dialog;
    private final EditListener listener;

    ChartOrder(MassEditSettingsDialog dialog, EditListener listener) {
        this.dialog = dialog;
        this.listener = listener;
    }

    @Override
    public void focusLost(FocusEvent e) {
        // Runs on every focus loss, even when nothing was typed, so the listener must cope with
        // calls that change nothing.
        listener.editChanged(dialog);
    }
}
