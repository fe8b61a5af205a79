/*
 * Mouse listener that toggles the row under a click when the click lands in the expander's column.
 * Columns are compared in model order, so they still match after the user reorders them.
 */
package trader.common.buttons;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import javax.swing.JTable;

import jtable.expandable.Expander;

class TableExpandClickListener extends MouseAdapter {
	final JTable table;
	final Expander expandable;
	
	TableExpandClickListener(JTable table, Expander expandable) {
		this.table = table;
		this.expandable = expandable;
	}
	
	@Override
	public void mouseClicked(MouseEvent event) {
		int modelIndex = this.table.convertColumnIndexToModel(this.table.columnAtPoint(event.getPoint()));
		// A click outside every column gives -1, which stays negative after conversion and is
		// ignored.
		if (modelIndex < 0)
			return ;
		
		if (modelIndex == this.expandable.getColumn())
			this.expandable.toggleRow(this.table.rowAtPoint(event.getPoint()));
	}
}
