/*
 * Installs a mouse handler that turns modified clicks into hotkey events. The event for a clicked
 * cell is built here from the layout model's row definition and the column resolved for that row.
 * Package-level static accessors give that handler the table and the event builder.
 */
package veldaren.table;

import java.awt.event.MouseEvent;

import javax.swing.JTable;
import javax.swing.event.MouseInputListener;

import jclient.ColumnRow;

import jcolumn.Column;

import pelbetec.HotkeyMouseEvent;

import jtable.layout.LayoutTable;

import trader.common.data.table.HeaderRow;

/**
 * Table UI that turns mouse events on table cells into hotkey events.
 */

public class HotkeyTableUI extends SpanTableUI {

	@Override
	protected MouseInputListener createMouseInputListener() {
		return new HotkeyMouseInputHandler(this);
	}
	
	private HotkeyMouseEvent buildHotkeyEvent(MouseEvent e, LayoutTable gridTable) {
		
		int r = gridTable.rowAtPoint(e.getPoint());
		// The column at the point is converted from a view index to a model index before the
		// layout lookup.
		int mc = gridTable.convertColumnIndexToModel(this.table.columnAtPoint(e.getPoint()));
		
		ColumnRow rowDef = gridTable.layoutModel().getRow(r);
		
		// Get the column definition for the cell, taking the row into account:
		Column c = gridTable.layoutModel().getColumn(mc, r);
		
		if (c != null) {
			
		    int rendererKind;
		    
			// Without a row definition no event is built. Header rows use the fixed render kind 3
			// instead of asking the row for its kind.
			if (rowDef == null) {
			    return null;
			}
			
			if (rowDef instanceof HeaderRow) {
			    rendererKind = 3;
		    } else {
		        rendererKind = rowDef.getRenderKind();
		    }
		    
		    return new HotkeyMouseEvent(e, c.getColumnId(), rendererKind);
		}
		
		return null;
	}
	
	static JTable getTable(HotkeyTableUI hotkeyTableUI) {
        return hotkeyTableUI.table;
    }
	
	static HotkeyMouseEvent buildHotkeyEventFor(HotkeyTableUI hotkeyTableUI, MouseEvent e, LayoutTable gridTable) {
        return hotkeyTableUI.buildHotkeyEvent(e, gridTable);
    }
}
