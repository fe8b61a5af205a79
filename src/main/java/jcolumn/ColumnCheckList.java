package jcolumn;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import javax.swing.JList;
import javax.swing.JScrollPane;
import javax.swing.ListCellRenderer;
import javax.swing.ListModel;
import javax.swing.ListSelectionModel;

import feature.selector.ColumnItem;

/**
 * A list of columns with a check box each: a click on an item that may be changed checks or
 * unchecks it.
 */
public class ColumnCheckList extends JScrollPane {
    private final JList list = new JList();
    private final boolean readOnly;

    public ColumnCheckList(ListModel model, boolean readOnly) {
        this.readOnly = readOnly;
        list.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
        if (model != null) {
            list.setModel(model);
        }
        list.addMouseListener(new MouseAdapter() {
            public void mouseClicked(MouseEvent e) {
                // locationToIndex gives -1 on an empty list; toggle ignores it.
                toggle(list.locationToIndex(e.getPoint()));
            }
        });
        setViewportView(list);
    }

    /** Shows the items of the model with the renderer. */
    public void bind(ListModel model, ListCellRenderer renderer) {
        list.setModel(model);
        list.setCellRenderer(renderer);
    }

    public JList getList() {
        return list;
    }

    /**
     * Read-only lists, and indexes outside the model, change nothing.
     */
    private void toggle(int index) {
        if (readOnly || index < 0 || index >= list.getModel().getSize()) {
            return;
        }
        Object value = list.getModel().getElementAt(index);
        // Only ColumnItem values that are not disabled are toggled; any other value is left as it
        // is.
        if (value instanceof ColumnItem && !((ColumnItem) value).isDisabled()) {
            ColumnItem item = (ColumnItem) value;
            item.setSelected(!item.isSelected());
            // The item changed in place, so only its cell is repainted here.
            list.repaint(list.getCellBounds(index, index));
        }
    }
}
