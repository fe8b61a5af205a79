package veldaren;

import java.util.Collection;

import javax.swing.DefaultComboBoxModel;
import javax.swing.JComboBox;

/**
 * A combo box whose choices are replaced as a whole, keeping the selection when it is still
 * among them.
 */
public class SelectionComboBox extends JComboBox {

    public SelectionComboBox() {
        super(new DefaultComboBoxModel());
    }

    public void setItems(Collection items) {
        // Read before setModel, since the new model selects its first item; that item stays when
        // the old one is gone.
        Object selected = getSelectedItem();
        DefaultComboBoxModel model = new DefaultComboBoxModel(items == null ? new Object[0] : items.toArray());
        setModel(model);
        if (selected != null && model.getIndexOf(selected) >= 0) {
            setSelectedItem(selected);
        }
    }
}
