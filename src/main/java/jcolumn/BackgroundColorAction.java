package jcolumn;

import java.awt.event.ActionEvent;

import trader.action.TaggedAction;

/**
 * The button of the column style dialog that picks the background colour.
 */
class BackgroundColorAction extends TaggedAction {
	private static final long serialVersionUID = 1L;

	/**
	 * Transient, so a serialized action carries no dialog, and a deserialized one holds null here.
	 */
	private final transient ColumnStyleDialog dialog;

	BackgroundColorAction(ColumnStyleDialog dialog, String label) {
		super(label);
		this.dialog = dialog;
	}

	@Override
	public void execute(ActionEvent e) {
		ColumnStyleDialog.chooseBackground(dialog);
	}
}
