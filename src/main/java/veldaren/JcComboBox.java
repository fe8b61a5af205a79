package veldaren;

import javax.swing.JComboBox;

/**
 * A combo box of the given items.
 */
public class JcComboBox extends JComboBox {

    public JcComboBox(Object[] items) {
        // Items are shown in the array's order; the first one starts selected.
        super(items);
    }
}
