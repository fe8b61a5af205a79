package scanner;

import java.awt.Window;

/**
 * Tells the open windows that the volatility type changed, so the volatility values they show are
 * drawn again in the new form.
 */
public final class VolatilityNotifier {
    private VolatilityNotifier() {
    }

    public static void onVolatilityTypeChanged() {
        for (Window window : Window.getWindows()) {
            // Window.getWindows also lists disposed windows and windows that were never shown;
            // those are skipped.
            if (window.isDisplayable()) {
                window.repaint();
            }
        }
    }
}
