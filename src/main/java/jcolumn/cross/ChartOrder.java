package jcolumn.cross;

import javax.swing.DefaultCellEditor;
import javax.swing.JComboBox;

import norrivio.EnumAttribute;

/**
 * Gives the cross type column its editor, a combo box of the cross types, once the column is
 * made.
 */
class ChartOrder implements Runnable {
	final CrossTypeColumn column;

	ChartOrder(CrossTypeColumn column) {
		this.column = column;
	}

	@Override
	public void run() {
		// The column's attribute must be an EnumAttribute, or the cast below throws.
		JComboBox box = new JComboBox();
		((EnumAttribute) column.getAttribute()).fillComboBox(box);
		column.setCellEditor(new DefaultCellEditor(box));
	}
}
