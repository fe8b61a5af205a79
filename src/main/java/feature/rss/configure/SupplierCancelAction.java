package feature.rss.configure;

import java.awt.event.ActionEvent;

import trader.action.TaggedAction;
import trader.common.tag.ActionTag;

/**
 * Closes the dialog without saving.
 */
class SupplierCancelAction extends TaggedAction {

	final PatternEditDialog dialog;

	SupplierCancelAction(PatternEditDialog dialog, ActionTag tag) {
		super(tag);
		this.dialog = dialog;
	}

	@Override
	public void execute(ActionEvent e) {
		// Same close as the window's close button, so cancel never saves.
		PatternEditDialog.invokeClose(this.dialog);
	}
}
