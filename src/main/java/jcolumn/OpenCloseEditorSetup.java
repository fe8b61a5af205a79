package jcolumn;

import javax.swing.DefaultCellEditor;

/**
 * Gives the open/close column its editor: a combo box of OPN and CLS.
 */
class OpenCloseEditorSetup implements Runnable {
	final OpenCloseColumn column;

	OpenCloseEditorSetup(OpenCloseColumn column) {
		this.column = column;
	}

	@Override
	public void run() {
		// Each run sets a fresh editor built on a new combo box.
		column.setCellEditor(new DefaultCellEditor(OpenCloseColumn.createComboBox()));
	}
}
