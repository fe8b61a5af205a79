package feature.blotter;

import jclient.Order;

import jalrorio.ListRow;

/**
 * Row that is never sorted and stops any cell editing in progress in the
 * owning dialog's table.
 */
class EditingStopRow extends ListRow {

	/**
	 * The row is built with no parent row and no cells filled in.
	 */
	EditingStopRow(CommissionDialog dialog, Order o) {
		super(null, o,
				ListRow.buildCells(false, o, 0, false));
		owner = dialog;
	}

	/**
	 * @return false now.
	 */
	@Override
	public boolean isSortable() {
		return false;
	}

	@Override
	public boolean isHighlighted() {
		return false;
	}

	/**
	 * Stops current cell editing, if there is one.
	 */
	@Override
	public void onDeselect() {
		// Ends any edit in progress on deselection, so the typed value is committed instead of
		// left pending in the editor.
		if (CommissionDialog.getTable(owner).isEditing())
			CommissionDialog.getTable(owner).getCellEditor().stopCellEditing();
	}

	/**
	 * Hosting dialog.
	 */
	final CommissionDialog owner;

}
