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
		// Any selection other than "Buy" maps to '2'; a null selection throws.
		boolean s = "Buy".equalsIgnoreCase(getSelectedItem().toString());
        return s ? '1' : '2';
    }
}
