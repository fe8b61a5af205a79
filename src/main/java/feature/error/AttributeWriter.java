package feature.error;

import java.awt.event.ActionEvent;

import trader.action.TaggedAction;
import trader.common.tag.ActionTag;

/**
 * The OK button of the error report dialog: saves the choices and starts the upload.
 */
class AttributeWriter extends TaggedAction {
	/**
	 * The dialog whose choices performOk reads and saves.
	 */
	private final CalculationSettingsDialog dialog;

	AttributeWriter(CalculationSettingsDialog dialog, ActionTag tag) {
		super(tag);
		this.dialog = dialog;
	}

	@Override
	public void performAction(ActionEvent e) {
		// The event is ignored; all the work is in CalculationSettingsDialog.performOk.
		CalculationSettingsDialog.performOk(dialog);
	}
}
