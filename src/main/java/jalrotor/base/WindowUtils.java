package jalrotor.base;

import java.awt.event.MouseEvent;

/**
 * Window helpers of the account pages.
 */
public final class WindowUtils {

    private WindowUtils() {
    }

    /** Whether the event happened in the active window, where tooltips are shown. */
    public static boolean isInActiveWindow(MouseEvent e) {
        // The same test as the table header's, so both agree on when tooltips show.
        return TableViewBase.isInActiveWindow(e);
    }
}
