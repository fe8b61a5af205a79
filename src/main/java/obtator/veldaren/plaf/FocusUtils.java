package obtator.veldaren.plaf;

import java.awt.Component;
import java.awt.Window;
import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;

/**
 * Focus event helpers of the look and feel.
 */
final class FocusUtils {
    private FocusUtils() {
    }

    static Component getComponent(FocusEvent e) {
        return e.getComponent();
    }

    /** Tells the window's focus listeners that the component lost the focus. */
    static void fireFocusLost(Window w, FocusEvent e, Component comp) {
        // The source becomes comp; the temporary flag and opposite component are copied from e.
        FocusEvent lost = new FocusEvent(comp, FocusEvent.FOCUS_LOST, e.isTemporary(), e.getOppositeComponent());
        for (FocusListener listener : w.getFocusListeners()) {
            // Called directly on this thread, not posted to the event queue; comp's own listeners
            // are not told.
            listener.focusLost(lost);
        }
    }
}
