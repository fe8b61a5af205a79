package veldaren;

import java.util.Collection;

import javax.swing.DefaultComboBoxModel;
import javax.swing.JComboBox;

import jtable.basic.ColumnedTableModel;

/**
 * Combo box whose item list is replaced as a whole, with selection by value or by index.
 */
public class ComboBoxComponent extends JComboBox {

    /**
     * Client property under which attach keeps {model, column, row}.
     */
    private static final String CELL_KEY = "ComboBoxComponent.cell";

    public ComboBoxComponent() {
        super(new DefaultComboBoxModel());
    }

    /**
     * Replaces the items; the selection is kept when the selected item is still among them.
     */
    public void setItems(Collection items) {
        // Null becomes an empty array, which clears all items.
        setItems(items == null ? new Object[0] : items.toArray());
    }

    public void setItems(Object[] items) {
        // Read before setModel, because setModel swaps the model and with it the selection.
        Object selected = getSelectedItem();
        DefaultComboBoxModel model = new DefaultComboBoxModel(items == null ? new Object[0] : items);
        setModel(model);
        // Restored only when the old item is still present. Otherwise the new model keeps its own
        // selection: the first item, or none when the list is empty.
        if (selected != null && model.getIndexOf(selected) >= 0) {
            setSelectedItem(selected);
        }
    }

    /** Selects the item at the index, or nothing when it is out of range. */
    public void selectIndex(int index) {
        // An out-of-range index, such as 5 with 3 items, becomes -1 and clears the selection
        // instead of throwing.
        setSelectedIndex(index >= 0 && index < getItemCount() ? index : -1);
    }

    public void selectItem(Object item) {
        setSelectedItem(item);
    }

    public void selectValue(Object value) {
        setSelectedItem(value);
    }

    public void select(Object value) {
        setSelectedItem(value);
    }

    public void setSelected(Object value) {
        setSelectedItem(value);
    }

    /**
     * Selects the item, first adding it when the list does not hold it.
     */
    public void showItem(Object item) {
        DefaultComboBoxModel model = (DefaultComboBoxModel) getModel();
        // Null is never added. It only clears the selection.
        if (item != null && model.getIndexOf(item) < 0) {
            model.addElement(item);
        }
        setSelectedItem(item);
    }

    public Object getValue() {
        return getSelectedItem();
    }

    public void setValue(Object value) {
        setSelectedItem(value);
    }

    /** Clears the selection. */
    public void reset() {
        setSelectedIndex(-1);
    }

    /**
     * Binds the combo to a table cell: the cell is repainted now with the combo's items, and the
     * model stays reachable from the combo until detach.
     */
    public static void attach(ComboBoxComponent combo, ColumnedTableModel model, int columnIndex, Object row) {
        // The binding is stored even when the row or column below is not found.
        combo.putClientProperty(CELL_KEY, new Object[] {model, columnIndex, row});
        // Repaints only for a row found in the model and a column within range.
        int rowIndex = model.indexOfRow(row);
        if (rowIndex >= 0 && columnIndex >= 0 && columnIndex < model.getColumnCount()) {
            model.fireTableCellUpdated(rowIndex, columnIndex);
        }
    }

    public static void detach(ComboBoxComponent combo) {
        // Removing the property drops the references to the model and the row.
        combo.putClientProperty(CELL_KEY, null);
    }
}
