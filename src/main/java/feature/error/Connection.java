package feature.error;

import java.awt.event.ActionEvent;

import trader.action.TaggedAction;
import trader.common.tag.ActionTag;

/**
 * The Cancel button of the error report dialog: closes it without uploading.
 */
class Connection extends TaggedAction {
	private final CalculationSettingsDialog dialog;

	Connection(CalculationSettingsDialog dialog, ActionTag tag) {
		super(tag);
		this.dialog = dialog;
	}

	@Override
	public void performAction(ActionEvent e) {
		// The event is ignored; closing is left to CalculationSettingsDialog.performCancel.
		CalculationSettingsDialog.performCancel(dialog);
	}
}
