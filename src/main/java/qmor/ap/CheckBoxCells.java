package qmor.ap;

import javax.swing.DefaultCellEditor;
import javax.swing.JCheckBox;
import javax.swing.SwingConstants;
import javax.swing.table.TableCellEditor;

/**
 * Values and editors of check-box cells.
 */
public final class CheckBoxCells {
	private CheckBoxCells() {
	}

	/** The value a check-box cell shows for the flag. */
	public static Boolean valueOf(boolean checked) {
		// Returns the shared Boolean constants, so no new Boolean is boxed for each cell.
		return checked ? Boolean.TRUE : Boolean.FALSE;
	}

	/** An editor that toggles the cell with a centred check box. */
	public static TableCellEditor createEditor() {
		JCheckBox box = new JCheckBox();
		// Centred so the box sits in the middle of the cell while it is edited.
		box.setHorizontalAlignment(SwingConstants.CENTER);
		return new DefaultCellEditor(box);
	}
}
