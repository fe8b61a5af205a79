/*
 * Menu action that flips the owning window's toggled view setting each time it runs.
 */
package jclient.action.ui2menu;

import java.awt.event.ActionEvent;

import jclient.ApplicationMode;
import trader.action.ModalAction;
import trader.common.tag.ActionTag;

class ToggleAction  extends ModalAction {
    final ViewMenu owner;

//---------------------------------------------------------------------------------------------------------
    ToggleAction( ViewMenu owner, ActionTag tag,
            ApplicationMode applicationMode) {
        super(tag, applicationMode);
        this.owner = owner;
    }

//---------------------------------------------------------------------------------------------------------
    @Override
    public void performAction( ActionEvent event) {
        // Reads the current toggle state and writes its negation, so two runs in a row restore the
        // original view.
        boolean selected = owner.getWindow().getViewSettings().isToggled();
        owner.getWindow().setViewToggled( !selected);
    }
}
