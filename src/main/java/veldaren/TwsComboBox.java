package veldaren;

import javax.swing.JComboBox;

/**
 * Combo box whose selection is read and set as a typed value.
 */
public class TwsComboBox<E> extends JComboBox<E> {
    public TwsComboBox() {
    }

    public TwsComboBox(E[] items) {
        super(items);
    }

    @SuppressWarnings("unchecked")
    public E getSelectedValue() {
        // Unchecked cast; an editable box can return typed text here, which is not an E.
        return (E) getSelectedItem();
    }

    /** Selects the item equal to the value; a value not in the list leaves the selection as it is. */
    public void setValue(Object value) {
        for (int i = 0; i < getItemCount(); i++) {
            Object item = getItemAt(i);
            // The first equal item wins; a null value matches a null item.
            if (item == null ? value == null : item.equals(value)) {
                setSelectedIndex(i);
                return;
            }
        }
    }
}
