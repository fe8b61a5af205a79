package feature.blotter;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Switches the mass edit settings between count and percent mode: only the field of the selected
 * radio can be edited.
 */
class BasketKind implements ActionListener {
    private final MassEditSettingsDialog dialog;

    BasketKind(MassEditSettingsDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void actionPerformed(ActionEvent e) {
        // Either radio triggers this, but only the percent radio is read, so exactly one of the
        // two fields is ever enabled.
        boolean percent = MassEditSettingsDialog.getPercentRadio(dialog).isSelected();
        MassEditSettingsDialog.getPercentField(dialog).setEnabled(percent);
        MassEditSettingsDialog.getCountField(dialog).setEnabled(!percent);
    }
}
