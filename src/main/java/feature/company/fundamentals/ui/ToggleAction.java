/*
 * Swing action that keeps the owner's key in the parent controller's model in step with the
 * owner's selected state: it adds the key when the owner is selected and removes it otherwise.
 */
package feature.company.fundamentals.ui;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

class ToggleAction extends AbstractAction {
    final ToggleEntry owner;

    ToggleAction(ToggleEntry owner, String text) {
        super(text);
        this.owner = owner;
    }

    public void actionPerformed(ActionEvent event) {
        if (ToggleEntry.isSelected(this.owner)) {
            PmKind.getController(this.owner.parent).getModel().add(ToggleEntry.getKey(this.owner));
        } else {
            PmKind.getController(this.owner.parent).getModel().remove(ToggleEntry.getKey(this.owner));
        }

    }
}
