package veldaren.table;

import java.awt.Component;

import javax.swing.text.JTextComponent;

/**
 * Run once the cell editor is shown: the text field takes the focus with its text selected, so
 * typing replaces it.
 */
class EditorSetupTask implements Runnable {
    final StyledTextCell cell;
    final Component component;

    EditorSetupTask(StyledTextCell cell, Component component) {
        this.cell = cell;
        this.component = component;
    }

    @Override
    public void run() {
        // Only a text component can take a selection. Other editors are left untouched.
        if (component instanceof JTextComponent) {
            JTextComponent field = (JTextComponent) component;
            field.requestFocusInWindow();
            field.selectAll();
        }
    }
}
