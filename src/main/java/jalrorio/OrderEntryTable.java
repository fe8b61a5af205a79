/*
 * Shows a single-selection JTable over an OrderEntryTableModel and passes its events back to the
 * model. Each cell's editor is picked by the model column's ColumnFlags, and each selection change
 * tells the model which model row is chosen. When the model is also a ListRow, the table sorts
 * only if the model allows it, and calls onDeselect when the selection empties or the table loses
 * focus for good. Rendering keeps the table's own colours while such a model is not highlighted.
 */
package jalrorio;

import java.awt.Component;
import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;

import javax.swing.JTable;
import javax.swing.ListSelectionModel;
import javax.swing.event.ListSelectionEvent;
import javax.swing.table.TableCellEditor;
import javax.swing.table.TableCellRenderer;

/**
 * The table of a combo order's legs: each leg's price, volatility and clearing are edited with
 * the model's editors; selecting a leg makes its clearing the one the clearing editor shows.
 */
@SuppressWarnings("serial")
public class OrderEntryTable extends JTable {

	private final OrderEntryTableModel model;

	public OrderEntryTable(OrderEntryTableModel model) {
		super(model);
		// This runs after the JTable constructor has returned, which is why valueChanged checks
		// the field for null.
		this.model = model;
		setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
		// Typing in a cell starts its editor and moves the focus into it, so keystrokes reach the
		// price or clearing editor.
		setSurrendersFocusOnKeystroke(true);
		if (model instanceof ListRow) {
			final ListRow row = (ListRow) model;
			setAutoCreateRowSorter(row.isSortable());
			addFocusListener(new FocusAdapter() {
				public void focusLost(FocusEvent e) {
					// A temporary loss, such as to a popup, or a loss to this table's own cell
					// editor keeps the leg selected.
					if (e.isTemporary() || isEditing())
						return;
					row.onDeselect();
				}
			});
		}
	}

	/** Selects the cell; a column outside the table selects the row only. */
	public void selectCell(int row, int column) {
		if (row < 0 || row >= getRowCount())
			return;
		if (column >= 0 && column < getColumnCount())
			changeSelection(row, column, false, false);
		else
			setRowSelectionInterval(row, row);
	}

	public void valueChanged(ListSelectionEvent e) {
		super.valueChanged(e);
		if (model == null || e.getValueIsAdjusting())
			return;
		int row = getSelectedRow();
		if (row >= 0) {
			// The model counts rows in model order, so a sorted view row is converted first; for
			// example, view row 0 may be model row 2.
			int modelRow = convertRowIndexToModel(row);
			model.selectCell(modelRow);
		}
		else if (model instanceof ListRow) {
			((ListRow) model).onDeselect();
		}
	}

	public TableCellEditor getCellEditor(int row, int column) {
		int col = convertColumnIndexToModel(column);
		// The flags are tested in this order, and the first match decides. A commission column
		// uses the price editor, and any other column falls back to JTable's editor for its class.
		if (model.isColumnOf(col, ColumnFlags.PRICE))
			return model.getPriceEditor();
		if (model.isColumnOf(col, ColumnFlags.VOLATILITY))
			return model.getVolatilityEditor();
		if (model.isColumnOf(col, ColumnFlags.CLEARING))
			return model.getClearingEditor();
		if (model.isColumnOf(col, ColumnFlags.COMMISSION))
			return model.getPriceEditor();
		return super.getCellEditor(row, column);
	}

	public Component prepareRenderer(TableCellRenderer renderer, int row, int column) {
		Component c = super.prepareRenderer(renderer, row, column);
		// For a ListRow model that is not highlighted, unselected cells take the table's
		// background, and selected cells take both its background and foreground, so no selection
		// colour is drawn.
		if (model instanceof ListRow && !((ListRow) model).isHighlighted() && !isCellSelected(row, column)) {
			c.setBackground(getBackground());
		}
		else if (model instanceof ListRow && !((ListRow) model).isHighlighted()) {
			c.setBackground(getBackground());
			c.setForeground(getForeground());
		}
		return c;
	}
}
