package talrenex;

import java.util.HashSet;
import java.util.Set;

import javax.swing.DefaultListModel;

/**
 * A list model whose items can be marked as a whole (for example as shown or hidden) by a press
 * on the strip at the left of the list; each press on a row turns its mark over.
 */
public class SelectableListModel extends DefaultListModel {
    /**
     * Marks follow items, not indexes. Equal items share one mark, a mark moves with its item, and
     * removing an item leaves its mark in the set.
     */
    private final Set marked = new HashSet();

    /** Turns the mark of the item at the index over; an index outside the list is ignored. */
    public void selectRow(int index) {
        if (index < 0 || index >= getSize()) {
            return;
        }
        Object item = getElementAt(index);
        // remove returns false for an unmarked item, so the item gets marked; one press always
        // flips the mark.
        if (!marked.remove(item)) {
            marked.add(item);
        }
        // Only this row is repainted.
        fireContentsChanged(this, index, index);
    }

    public boolean isRowSelected(int index) {
        return index >= 0 && index < getSize() && marked.contains(getElementAt(index));
    }
}
