package jcolumn.unit;

import java.awt.Component;

import javax.swing.AbstractCellEditor;
import javax.swing.JTable;
import javax.swing.table.TableCellEditor;

import jcolumn.CellType;

/**
 * The cell type of a price with a unit: edited in an AmountCellRenderer, whose value
 * (a TrailingAmountValue) the column stores.
 */
public class PriceUnitCell implements CellType {
	/**
	 * One shared cell type; each createEditor call still gives a new editor with its own
	 * component.
	 */
	public static final PriceUnitCell INSTANCE = new PriceUnitCell();

	private PriceUnitCell() {
	}

	@Override
	public TableCellEditor createEditor() {
		return new Editor();
	}

	/** Hands the cell's AmountCellRenderer to the column's prepareEditor and returns what it shows. */
	private static final class Editor extends AbstractCellEditor implements TableCellEditor {
		private final AmountCellRenderer component = new AmountCellRenderer();

		@Override
		public Component getTableCellEditorComponent(JTable table, Object value, boolean isSelected, int row, int column) {
			// The value passed in is not shown here; the component shows what display last set on
			// it.
			return component;
		}

		@Override
		public Object getCellEditorValue() {
			// The text is parsed again on each call, so the value follows the latest typing.
			return component.getValue();
		}
	}
}
