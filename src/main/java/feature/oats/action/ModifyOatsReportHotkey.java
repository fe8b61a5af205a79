package feature.oats.action;

import java.awt.Component;
import java.awt.event.MouseEvent;

import javax.swing.JTable;

import trader.common.tag.ActionTags;

/**
 * Opens the selected OATS report for editing, as a double click on its row does.
 */
public class ModifyOatsReportHotkey extends AbstractOatsHotkey {
	private static final long serialVersionUID = 1L;
	public static final String KEY = "Modify_OATS_Report";

	public ModifyOatsReportHotkey() {
		super(ActionTags.OATS);
	}

	@Override
	public String getId() {
		return KEY;
	}

	@Override
	public void performAction(ActionTarget target, Component component) {
		JTable table = ActionTarget.getTable(target);
		int row = table.getSelectedRow();
		// With no selected row there is nothing to open.
		if (row < 0) {
			return;
		}
		// The synthetic click lands one pixel inside the selected row's first cell. Its click
		// count of 2 makes the handler treat it as a double click.
		java.awt.Rectangle cell = table.getCellRect(row, 0, true);
		MouseEvent e = new MouseEvent(table, MouseEvent.MOUSE_CLICKED, System.currentTimeMillis(), 0,
				cell.x + 1, cell.y + 1, 2, false);
		ActionTarget.getClickHandler(target).handleDoubleClick(e);
	}
}
