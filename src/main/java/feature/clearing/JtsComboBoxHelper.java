package feature.clearing;

import javax.swing.plaf.basic.ComboPopup;

import veldaren.plaf.JtsComboBoxUI;

/**
 * The combo box UI of the program's own look and feel for a clearing combo box: its popup is the clearing table.
 */
class JtsComboBoxHelper extends JtsComboBoxUI {
    private final ClearingComboBox owner;

    JtsComboBoxHelper(ClearingComboBox owner) {
        this.owner = owner;
    }

    @Override
    protected ComboPopup createPopup() {
        // Called when the UI is installed. Every clearing box gets a ClearingPopup in place of the
        // plain list popup.
        return new ClearingPopup(owner);
    }
}
