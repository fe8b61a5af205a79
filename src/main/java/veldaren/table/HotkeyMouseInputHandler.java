package veldaren.table;

import java.awt.Point;
import java.awt.event.MouseEvent;

import javax.swing.plaf.basic.BasicTableUI;

import jclient.AppContext;

import pelbetec.HotkeyAction;
import pelbetec.HotkeyEvent;
import pelbetec.HotkeyMouseEvent;

import jtable.layout.LayoutTable;

/**
 * Mouse input handler that checks Shift/Control clicks on cells for hotkeys. When a hotkey
 * action is bound to the click, the clicked row is selected and the default handling of the
 * pressed and released events is skipped.
 */

class HotkeyMouseInputHandler extends BasicTableUI.MouseInputHandler {
	
	final HotkeyTableUI ui;
	
	HotkeyMouseInputHandler(HotkeyTableUI ui) {
		ui.super();
		this.ui = ui;
	}

	@Override
	public void mousePressed(MouseEvent e) {
		
		if (shouldProcessMouseEvent(e)) {
			super.mousePressed(e);
		}
	}

	/**
	 * Returns false when a Shift or Control click matches a bound hotkey action, so the base
	 * handler never sees that press or release.
	 */
	private boolean shouldProcessMouseEvent(MouseEvent e) {
		
		// Calculate the row here before going to the super class,
		// which executes its own logic to update its state:
		Point p = e.getPoint();
		
		// The row is taken before any base handling so it reflects the clicked point, not a
		// selection the base class might change.
		int row = HotkeyTableUI.getTable(ui).rowAtPoint(p);
		
		boolean shouldProcess = true;
		
		do {
			
			if (!e.isControlDown() && !e.isShiftDown()) {
				// Without Shift or Control the default handling applies:
				break;
			}
			
			// Compile the event for the cell including any context data:
			if (e.getSource() instanceof LayoutTable) {
				
				LayoutTable gridTable = (LayoutTable) e.getSource();
				HotkeyMouseEvent hme = HotkeyTableUI.buildHotkeyEventFor(ui, e, gridTable);
				
				if (hme != null) {

					HotkeyAction activeHotkey = 
							AppContext.getInstance().getHotkeyManager().findAction((HotkeyEvent) hme);
					
					if (activeHotkey != null) {
						// Set the row selected by the mouse click event, so the hotkey command is linked 
						// with that particular region of data:
						gridTable.getSelectionModel().setSelectionInterval(row, row);
						shouldProcess = false;
						break;
					}
				}
			}
			
		} while (false);
		
		return shouldProcess;
	}
	
	@Override
	public void mouseReleased(MouseEvent e) {
		
		// The release is checked the same way as the press, so both are skipped together and the
		// base handler never sees a half click.
		if (HotkeyMouseInputHandler.this.shouldProcessMouseEvent(e)) {
			super.mouseReleased(e);
		}
    }
}
