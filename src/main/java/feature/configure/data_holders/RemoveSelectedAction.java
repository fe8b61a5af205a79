/*
 * Removes the list's selected values from the panel's items. It then clears the editor, disables
 * the delete button and saves the store, and these last three steps run even when nothing was
 * selected or the list was empty.
 */
package feature.configure.data_holders;

import java.awt.event.ActionEvent;

import trader.action.TaggedAction;
import trader.common.tag.ActionTag;

class RemoveSelectedAction extends TaggedAction {
	private final TickListPanel panel;

	RemoveSelectedAction(TickListPanel tickListPanel, ActionTag tag) {
		super(tag);
		panel = tickListPanel;
	}

	@Override
	public void perform(ActionEvent e) {
		Object[] all;
		if (panel.getList().getModel().getSize() != 0) {
			all = panel.getList().getSelectedValues();
		} else {
			all = null;
		}
		if (all != null && all.length != 0) {
			for (int i = 0; i < all.length; i++)
				panel.getItems().remove(all[i]);

		}

		panel.getEditor().clear();
		panel.getDeleteButton().setEnabled(false);
		panel.getStore().save();
	}
}
