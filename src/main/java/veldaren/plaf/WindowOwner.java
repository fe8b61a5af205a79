package veldaren.plaf;

import java.util.ArrayList;
import java.util.List;

/**
 * Collects the window events waiting to be handled, and the task that will clear them.
 */
class WindowOwner {
    /**
     * getWrappers hands out this list itself, not a copy; callers change it in place.
     */
    private final List<WindowEventWrapper> wrappers = new ArrayList<>();
    private Runnable pendingTask;

    static List<WindowEventWrapper> getWrappers(WindowOwner owner) {
        return owner.wrappers;
    }

    static void setPendingTask(WindowOwner owner, Runnable task) {
        // Replaces any earlier task.
        owner.pendingTask = task;
    }
}
