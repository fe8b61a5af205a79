package jcolumn;

import feature.oats.dialog.OatsFlags;

/**
 * Gives a user name column the choice of the names entered so far, once the column is set up.
 */
class UserNameEditorTask implements Runnable {
	final UserNameColumn column;

	UserNameEditorTask(UserNameColumn column) {
		this.column = column;
	}

	@Override
	public void run() {
		// Builds the dialog only once; later runs keep the existing one and its name list.
		if (UserNameColumn.getEditorDialog(column) == null) {
			UserNameColumn.setEditorDialog(column, new OatsFlags(Column.context().userNameRegistry().getNames()));
		}
	}
}
