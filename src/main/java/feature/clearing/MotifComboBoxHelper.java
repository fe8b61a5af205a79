package feature.clearing;

import javax.swing.plaf.basic.ComboPopup;

import com.sun.java.swing.plaf.motif.MotifComboBoxUI;

/**
 * The combo box UI of the Motif look and feel for a clearing combo box: its popup is the clearing table.
 */
class MotifComboBoxHelper extends MotifComboBoxUI {
    private final ClearingComboBox owner;

    MotifComboBoxHelper(ClearingComboBox owner) {
        this.owner = owner;
    }

    @Override
    protected ComboPopup createPopup() {
        // Called when the UI is installed. Every clearing box gets a ClearingPopup in place of the
        // Motif list popup.
        return new ClearingPopup(owner);
    }
}
