package feature.clearing;

import javax.swing.plaf.basic.ComboPopup;

import com.sun.java.swing.plaf.windows.WindowsComboBoxUI;

/**
 * The combo box UI of the Windows look and feel for a clearing combo box: its popup is the clearing table.
 */
class WindowsComboBoxHelper extends WindowsComboBoxUI {
    private final ClearingComboBox owner;

    WindowsComboBoxHelper(ClearingComboBox owner) {
        this.owner = owner;
    }

    @Override
    protected ComboPopup createPopup() {
        // Each UI makes its own clearing popup for the combo box it was created with.
        return new ClearingPopup(owner);
    }
}
