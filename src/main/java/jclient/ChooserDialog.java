package jclient;

import javax.swing.JDialog;

/** A dialog in which the user chooses items, such as news topics. */
public class ChooserDialog extends JDialog {

    /** Hides and releases the dialog, if there is one. */
    public static void close(ChooserDialog dialog) {
        if (dialog != null) {
            // Hidden first, then disposed so the native window resources are released.
            dialog.setVisible(false);
            dialog.dispose();
        }
    }
}
