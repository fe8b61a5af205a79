/*
 * Runnable carrying a property change for an editor. When run, it marks the editor's edit state
 * active if the event's new value is that same state, or otherwise activates the state when it is
 * valid.
 */
package veldaren.table;

import java.beans.PropertyChangeEvent;

class DeferredUpdate implements Runnable {
    final PropertyChangeEvent event;
    final Editor owner;

    DeferredUpdate(Editor editor, PropertyChangeEvent propertyChangeEvent) {
        this.owner = editor;
        this.event = propertyChangeEvent;
    }

    public void run() {
        boolean z = StyledTextCell.mode == 0;
        Object newValue = this.event.getNewValue();
        // A null new value with an invalid edit state does nothing, while a null value with a
        // valid state falls through to activation.
        if (z) {
            if (newValue == null) {
                if (!EditState.isValid(this.owner.editState)) {
                    return;
                }
            }
            newValue = this.event.getNewValue();
        }
        if (newValue == this.owner.editState) {
            EditState.setActive(this.owner.editState, true);
            if (z) {
                return;
            }
        }
        EditState editState = this.owner.editState;
        if (z) {
            if (!EditState.isValid(editState)) {
                return;
            }
            editState = this.owner.editState;
        }
        EditState.activate(editState);
    }
}
