/*
 * Abstract base for hotkey actions that move the row selection of the table enclosing the focused
 * component one row up or down, with the direction fixed per subclass through UpDown.
 */
package pelbetec;

import java.awt.Component;
import java.awt.event.ActionEvent;

import javax.swing.Action;
import javax.swing.JTable;

import jclient.ApplicationMode;
import jclient.AppContext;

import trader.common.tag.ActionTag;

public abstract class MoveRow extends HotkeyAction {
    private static final String NEXT_ROW_ACTION = "selectNextRow";
    private static final String PREVIOUS_ROW_ACTION = "selectPreviousRow";
    private final MoveRow.UpDown m_upOrDown;

	protected MoveRow(final ActionTag i18Label, 
		final ActionTag i18FieldLabel, final MoveRow.UpDown upOrDown) {
		super(i18Label, i18FieldLabel, ApplicationMode.FINANCIAL_DATA);
        m_upOrDown = upOrDown;
	}
	
	public void execute(AppContext appCtx, Component comp) throws FlagBits {
		// find selected table
        Component source = HotkeyAction.findAncestor(JTable.class,
	        comp);
	    if (!(source instanceof JTable) ) {
		    return;
	    }

	    JTable table = (JTable) source;
	    // Prefers the table's own Swing selectPreviousRow or selectNextRow action, fired with a
	    // new event, so standard table behaviour applies; the manual wrap below runs only when the
	    // map has no such entry.
	    Action nextRow = table.getActionMap().get( m_upOrDown.m_desc);
        if (nextRow != null) {
            nextRow.actionPerformed(new ActionEvent(
	            table, ActionEvent.ACTION_PERFORMED, null) );
		    return;
        } 
	    
	    // With no selection this gives -1, so moving down selects row 0 and moving up selects the
	    // last row.
	    int selectedRow = table.getSelectedRow();
	    if( m_upOrDown == UpDown.UP) {
		    // Moving up wraps from the first row to the last: with five rows, row 0 goes to 4 and
		    // row 3 goes to 2.
		    selectedRow = selectedRow <= 0 ? table.getRowCount() - 1 :
    			selectedRow - 1;
            table.getSelectionModel().setSelectionInterval(selectedRow, selectedRow);
            return;
	    }
	    
	    // Moving down wraps from the last row to row 0: with five rows, row 4 goes to 0 and row 2
	    // goes to 3.
	    selectedRow = selectedRow == (table.getRowCount() - 1) ? 0 : selectedRow + 1;
        table.getSelectionModel().setSelectionInterval(selectedRow, selectedRow);
    }

	public static enum UpDown {
		UP(PREVIOUS_ROW_ACTION),
		DOWN(NEXT_ROW_ACTION);
		
		UpDown(String desc) {
			m_desc = desc;
		}
		
		// name of the table action that moves the selection
		private final String m_desc;
	}
}
