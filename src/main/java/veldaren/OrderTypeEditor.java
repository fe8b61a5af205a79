package veldaren;

import java.util.Collection;

import javax.swing.DefaultComboBoxModel;
import javax.swing.JComboBox;

import syvivio.OrderType;

/**
 * Combo box for choosing an order type among the types an order may take.
 */
public class OrderTypeEditor extends JComboBox {

    public OrderTypeEditor() {
        super(new DefaultComboBoxModel());
    }

    public OrderTypeEditor(OrderType[] types) {
        this();
        setOrderTypes(types);
    }

    /** Replaces the choices; the selected type stays when it is still among them. */
    public void setOrderTypes(OrderType[] types) {
        // Read before setModel, since a new model built from a non-empty array selects its first
        // item. That item stays when the old type is gone, and an empty list leaves none.
        Object selected = getSelectedItem();
        // A null array gives an empty list.
        DefaultComboBoxModel model = new DefaultComboBoxModel(types == null ? new Object[0] : types);
        setModel(model);
        if (selected != null && model.getIndexOf(selected) >= 0) {
            setSelectedItem(selected);
        }
    }

    public void setOrderTypes(Collection types) {
        // Every element must be an OrderType, or toArray into the OrderType array throws.
        setOrderTypes(types == null ? null : (OrderType[]) types.toArray(new OrderType[types.size()]));
    }

    /** Replaces the choices with the order types of the value. */
    public void setChoices(syvivio.OrderTypeValue choices) {
        setOrderTypes(choices);
    }

    public void clearOrderTypes() {
        removeAllItems();
    }

    public OrderType getSelectedType() {
        return (OrderType) getSelectedItem();
    }

    public OrderType getSelectedOrderType() {
        return getSelectedType();
    }

    /**
     * The box is not editable, so a type not in the list leaves the selection unchanged; the same
     * holds for setCurrentType.
     */
    public void setSelectedOrderType(OrderType type) {
        setSelectedItem(type);
    }

    public void setCurrentType(OrderType type) {
        setSelectedItem(type);
    }
}
