/*
 * Combo box over BasePanel.SIDE_ITEMS whose sideCode() maps a case-insensitive "Buy" selection to
 * '1' and anything else to '2'.
 */
package jalrorio;

import javax.swing.JComboBox;

/**
 action side combo
 */
public class SideCombo extends JComboBox {
    public SideCombo() {
        super(BasePanel.SIDE_ITEMS);
    }

    public char sideCode() {
		boolean buy = "Buy".equalsIgnoreCase(getSelectedItem().toString());
        return buy ? '1' : '2';
    }
}
