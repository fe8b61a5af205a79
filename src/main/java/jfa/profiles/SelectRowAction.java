/*
 * An editor action that makes sure a table row is selected, choosing the first row when none is,
 * and then runs the editor's selection processing.
 */
package jfa.profiles;

import java.awt.event.ActionEvent;

import trader.action.TaggedAction;
import trader.common.Icon2;
import trader.common.tag.ActionTag;

class SelectRowAction extends TaggedAction {
    final BuildFlags2 pnlEditor;

    SelectRowAction(BuildFlags2 pnlEditor, ActionTag tag, Icon2 icon) {
        super( tag, icon);
        this.pnlEditor = pnlEditor;
    }

    @Override
    public void perform( ActionEvent e) {
        boolean b = AllocationProfile.debugMode;
        if (!b) {
            if (BuildFlags2.getTableOf( pnlEditor).getSelectedRow() == -1) {
                BuildFlags2.getTableOf( pnlEditor).getSelectionModel().setSelectionInterval( 0, 0); // ensure selection
            }
        }
        
        BuildFlags2.processSelectionOf( pnlEditor);
    }
}
