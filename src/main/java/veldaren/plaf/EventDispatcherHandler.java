package veldaren.plaf;

import java.awt.event.WindowEvent;

/**
 * A window that lets its window events be handled by an extension, and finishes the handling
 * itself when given the event back.
 */
public interface EventDispatcherHandler {

    /** Handles the event as the window itself would. */
    void dispatchWindowEvent(WindowEvent event);

    default void handle(WindowEvent event) {
        // By default there is no extension step, and the event goes straight to the window's own
        // handling.
        dispatchWindowEvent(event);
    }
}
