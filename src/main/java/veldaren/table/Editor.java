package veldaren.table;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;

import javax.swing.SwingUtilities;

/**
 * Applies the property changes it hears to its edit state later, on the event thread.
 */
class Editor implements PropertyChangeListener {

    final EditState editState;

    Editor(EditState editState) {
        this.editState = editState;
    }

    public void propertyChange(PropertyChangeEvent event) {
        // Deferred so that the state changes on the event thread, after the current event,
        // wherever the change was fired.
        SwingUtilities.invokeLater(new DeferredUpdate(this, event));
    }
}
