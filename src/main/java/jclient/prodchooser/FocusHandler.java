package jclient.prodchooser;

import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;

/**
 * While the filter field has the focus, Enter filters instead of confirming the dialog.
 */
class FocusHandler extends FocusAdapter {
    final ProductChooserDialog owner;

    FocusHandler(ProductChooserDialog owner) {
        this.owner = owner;
    }

    @Override
    public void focusGained(FocusEvent e) {
        // With no default button, Enter reaches the field's action listener instead of pressing
        // OK.
        owner.getRootPane().setDefaultButton(null);
    }

    @Override
    public void focusLost(FocusEvent e) {
        // Leaving the field gives Enter back to OK.
        owner.getRootPane().setDefaultButton(ProductChooserDialog.getOkButton(owner));
    }
}
