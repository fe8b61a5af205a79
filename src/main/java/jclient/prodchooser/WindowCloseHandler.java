package jclient.prodchooser;

import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

/**
 * Cancels the dialog when its owner window closes.
 */
class WindowCloseHandler extends WindowAdapter {
    final ProductChooserDialog owner;

    WindowCloseHandler(ProductChooserDialog owner) {
        this.owner = owner;
    }

    @Override
    public void windowClosing(WindowEvent e) {
        // Closing the window counts as Cancel, so the choice is dropped as by the cancel action.
        ProductChooserDialog.triggerCancel(owner);
    }
}
