package pelbetec;

import java.awt.Window;

/**
 * Places a newly opened window over its owner (or over the main window when the owner is not
 * shown), then runs the follow-up task.
 */
public final class WindowArranger {
    private WindowArranger() {
    }

    /**
     * Places the window as {@link WindowPositioner} does; a null window is not placed, but the
     * follow-up task still runs.
     */
    public static void arrange(Window owner, Window mainWindow, Window window, boolean keepOnScreen, Runnable then) {
        // Even with no window to place, the follow-up task still runs.
        if (window == null) {
            if (then != null) {
                then.run();
            }
            return;
        }
        WindowPositioner.position(window, owner, mainWindow, keepOnScreen, then);
    }
}
