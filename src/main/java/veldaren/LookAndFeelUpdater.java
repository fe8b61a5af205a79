package veldaren;

import java.awt.Window;

import javax.swing.SwingUtilities;

/**
 * Redraws every open window with the current look and feel, after a look-and-feel setting changed.
 */
public class LookAndFeelUpdater {
    private static final LookAndFeelUpdater INSTANCE = new LookAndFeelUpdater();

    private LookAndFeelUpdater() {
    }

    public static LookAndFeelUpdater getInstance() {
        return INSTANCE;
    }

    /** Updates the UI of all windows and lays them out again. */
    public void updateAll() {
        // Includes every window not yet disposed, hidden ones too, so they show the new look when
        // opened.
        for (Window window : Window.getWindows()) {
            SwingUtilities.updateComponentTreeUI(window);
            // Validates after the UI change, as the new delegates may change sizes.
            window.validate();
            window.repaint();
        }
    }
}
