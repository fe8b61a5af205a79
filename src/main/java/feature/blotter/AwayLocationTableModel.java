/*
 * Table model that edits a dialog's working list of away locations in two string columns,
 * destination and exchange. Each read and write goes straight to the list the dialog returns for
 * this model's owner. Editing the last row appends a new AwayLocation, so the table stays one
 * blank row ahead. After a non-blank edit the model moves the editor on to the next cell that
 * still needs a value.
 */
package feature.blotter;

import javax.swing.table.AbstractTableModel;

import ji18n.Language;

import belvalio.AwayLocation;

import jutils.StringUtil;

class AwayLocationTableModel extends AbstractTableModel {

	public int getColumnCount() {
		return 2;
	}

	@Override
	public boolean isCellEditable(int rowIndex, int columnIndex) {
		return true;
	}

	@Override
	public String getColumnName(int columnIndex) {
		if (columnIndex == 0)
			return Language.translate("Destination");
		else
			return Language.translate("Exchange");
	}

	public int getRowCount() {
		return AwayDestinationsDialog.getWorkingDestinations(owner).size();
	}

	public Object getValueAt(int rowIndex, int columnIndex) {
		AwayLocation al = (AwayLocation) AwayDestinationsDialog
				.getWorkingDestinations(owner).get(rowIndex);
		if (columnIndex == 0)
			return al.getDestination();
		else
			return al.getExchange();
	}

	@Override
	public void setValueAt(Object aValue, int rowIndex, int columnIndex) {
		String newStr = (String) aValue;
		AwayLocation al = (AwayLocation) AwayDestinationsDialog
				.getWorkingDestinations(owner).get(rowIndex);
		if (columnIndex == 0)
			al.setDestination(newStr);
		else
			al.setExchange(newStr);
		// The row is appended before the blank check, so even clearing the last row adds a row.
		// Example: the list has one row and exchange "X" is typed at row 0. The list grows to 2,
		// row 0 is below the last index 1, and row 1 has a blank destination, so editing moves to
		// cell (1, 0).
		if (rowIndex == AwayDestinationsDialog.getWorkingDestinations(owner).size() - 1)
			AwayDestinationsDialog.getWorkingDestinations(owner).add(
					new AwayLocation());
		boolean hasValue = StringUtil.isNotBlank(newStr);
		if (!hasValue) {
			fireTableDataChanged();
			return;
		}
		// a destination without exchange: continue editing in the exchange cell
		boolean exchangeEmpty = columnIndex == 0 && StringUtil.isBlank(al.getExchange());
		if (exchangeEmpty) {
			BlotterTable.startEditing(AwayDestinationsDialog
					.getDestinationTable(owner), rowIndex, 1);
			fireTableDataChanged();
			return;
		}
		if (rowIndex >= AwayDestinationsDialog.getWorkingDestinations(owner).size() - 1) {
			fireTableDataChanged();
			return;
		}
		AwayLocation nextAl = (AwayLocation) AwayDestinationsDialog
				.getWorkingDestinations(owner).get(rowIndex + 1);
		boolean destEmpty = StringUtil.isBlank(nextAl.getDestination());
		if (destEmpty)
			BlotterTable.startEditing(AwayDestinationsDialog
					.getDestinationTable(owner), rowIndex + 1, 0);
		fireTableDataChanged();
	}

	@Override
	public Class getColumnClass(int columnIndex) {
		return String.class;
	}

	private AwayLocationTableModel(AwayDestinationsDialog dialog) {
		owner = dialog;
	}

	AwayLocationTableModel(AwayDestinationsDialog dialog, Object access) {
		this(dialog);
	}

	final AwayDestinationsDialog owner;
}
