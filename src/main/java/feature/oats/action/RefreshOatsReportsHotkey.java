package feature.oats.action;

import java.awt.Component;

import javax.swing.JTable;
import javax.swing.table.AbstractTableModel;

import trader.common.tag.ActionTags;

/**
 * Redraws the OATS report table from its report list.
 */
public class RefreshOatsReportsHotkey extends AbstractOatsHotkey {
	private static final long serialVersionUID = 1L;
	public static final String KEY = "Refresh_OATS_Reports";

	public RefreshOatsReportsHotkey() {
		super(ActionTags.OATS_REPORTS);
	}

	@Override
	public String getId() {
		return KEY;
	}

	@Override
	public void performAction(ActionTarget target, Component component) {
		JTable table = ActionTarget.getTable(target);
		// Only an AbstractTableModel can be told to fire a data change. Any other model is just
		// repainted.
		if (table.getModel() instanceof AbstractTableModel) {
			((AbstractTableModel) table.getModel()).fireTableDataChanged();
		}
		table.repaint();
	}
}
