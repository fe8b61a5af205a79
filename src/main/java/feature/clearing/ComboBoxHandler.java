package feature.clearing;

import javax.swing.ComboBoxModel;
import javax.swing.plaf.ComboBoxUI;

/**
 * The binding of a clearing combo box: reloads the box's clearing choices and shows the selected
 * one. The UI and model the box had before it was wrapped are not needed for that.
 */
class ComboBoxHandler implements ClearingBinding {
    private final ClearingComboBox owner;

    ComboBoxHandler(ClearingComboBox owner, ComboBoxUI ui, ComboBoxModel model) {
        this.owner = owner;
    }

    public void refresh() {
        // The state is reset before the model regroups its items. The selection is shown only
        // after the rows are rebuilt.
        owner.getState().reset();
        owner.getHelper().getTableModel().refresh();
        owner.refreshSelection();
    }
}
