package jfa.allocations;

import javax.swing.JComboBox;

/**
 * Helpers of the allocation choosers.
 */
public final class AllocationUtils {

    /** The methods by which an order is split among the accounts of a group. */
    public static final String[] METHODS = { "EqualQuantity", "AvailableEquity", "NetLiq", "PctChange" };

    private AllocationUtils() {
    }

    /** Fills the combo with the allocation methods and selects the given one, when not null. */
    public static void resetCombo(JComboBox combo, String selected) {
        combo.removeAllItems();
        for (String method : METHODS) {
            combo.addItem(method);
        }
        // With null, the combo keeps whatever selection adding the items left it with.
        if (selected != null) {
            combo.setSelectedItem(selected);
        }
    }
}
