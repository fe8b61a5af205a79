package jclient;

import java.awt.Window;

import javax.swing.SwingUtilities;

import belvalio.DisplayType;
import belvalio.SizeDisplayType;

/**
 * Returned by {@link AppContext#getDisplayManager()}. Told when a display setting changed (price
 * display type, size display type, portfolio aggregation); the open windows are drawn again in
 * the new form.
 */
public class DisplayManager {

    /**
     * The new value itself is not read; every change simply repaints all windows.
     */
    public void onDisplayTypeChanged(DisplayType displayType) {
        redrawAll();
    }

    public void onSizeDisplayTypeChanged(SizeDisplayType sizeDisplayType) {
        redrawAll();
    }

    public void onPortfolioAggregationChanged() {
        redrawAll();
    }

    private static void redrawAll() {
        // Deferred to the event thread, where Window.getWindows is read along with the other Swing
        // work.
        SwingUtilities.invokeLater(new Runnable() {
            public void run() {
                for (Window window : Window.getWindows()) {
                    // Only windows that are displayable are repainted; disposed ones are skipped.
                    if (window.isDisplayable()) {
                        window.repaint();
                    }
                }
            }
        });
    }
}
