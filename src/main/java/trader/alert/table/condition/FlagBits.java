package trader.alert.table.condition;

import javax.swing.JComponent;

/**
 * Gives the focus to a condition editor once it is in place in the table.
 */
class FlagBits implements Runnable {

    final ConditionCellEditorBase editor;
    final JComponent component;

    FlagBits(ConditionCellEditorBase editor, JComponent component) {
        this.editor = editor;
        this.component = component;
    }

    @Override
    public void run() {
        // With a null component there is nothing to focus, so the run does nothing.
        if (component != null) {
            component.requestFocusInWindow();
        }
    }
}
