package veldaren.plaf;

import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.SwingUtilities;

import obtator.belvalio.Settings2;

/**
 * Switches between the system's title bars and the program's own title panes.
 */
public final class ScannerLayoutNewKind {

    private ScannerLayoutNewKind() {
    }

    /**
     * Stores the choice in the start-up settings, makes windows created from now on use it, then
     * runs done on the event thread.
     */
    public static void applyTitlePane(boolean useOSTitlePane, Runnable done) {
        Settings2.setSystemDecorations(Settings2.getDefault(), useOSTitlePane);
        // The flags are inverted: the system title bar means no look-and-feel decoration. Windows
        // already open keep theirs.
        JFrame.setDefaultLookAndFeelDecorated(!useOSTitlePane);
        JDialog.setDefaultLookAndFeelDecorated(!useOSTitlePane);
        if (done != null) {
            // done is posted to the event queue, never run at once; null means nothing to run.
            SwingUtilities.invokeLater(done);
        }
    }
}
