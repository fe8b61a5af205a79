package feature.clearing;

import javax.swing.plaf.basic.ComboPopup;

import javax.swing.plaf.metal.MetalComboBoxUI;

/**
 * The combo box UI of the Metal look and feel for a clearing combo box: its popup is the clearing table.
 */
class MetalComboBoxListener extends MetalComboBoxUI {
    private final ClearingComboBox owner;

    MetalComboBoxListener(ClearingComboBox owner) {
        this.owner = owner;
    }

    @Override
    protected ComboPopup createPopup() {
        // Called when the UI is installed. Every clearing box gets a ClearingPopup in place of the
        // Metal list popup.
        return new ClearingPopup(owner);
    }
}
