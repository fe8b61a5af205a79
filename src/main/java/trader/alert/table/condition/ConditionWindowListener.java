/*
 * When the controller's wizard window closes, this listener detaches itself from it and clears the
 * controller's wizard field so another wizard can open.
 */
package trader.alert.table.condition;

import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

import feature.wizard.WizardWindow;

class ConditionWindowListener extends WindowAdapter {
    final ConditionTableController controller;

    ConditionWindowListener(ConditionTableController c) {
        this.controller = c;
    }

    @Override
    public void windowClosed(WindowEvent e) {
        WizardWindow w = ConditionTableController.getWizard(controller);
        // Only with flag 0 and a recorded wizard; otherwise the field is left as it is.
        if (ConditionCellEditorBase.flag == 0) {
            if (w == null) return;
            ConditionTableController.getWizard(controller).removeWindowListener(this);
            ConditionTableController.setWizard(controller, null);
        }
    }
}
