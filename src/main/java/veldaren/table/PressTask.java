package veldaren.table;

import java.awt.event.MouseEvent;

/**
 * Follows a press on a route combo: the popup is opened when the press left it closed.
 */
class PressTask implements Runnable {

    final PopupPressHandler handler;
    final MouseEvent event;

    PressTask(PopupPressHandler handler, MouseEvent event) {
        this.handler = handler;
        this.event = event;
    }

    public void run() {
        // Checked when the task runs, since the press itself may already have opened the popup.
        if (!handler.outer.isVisible()) {
            handler.outer.show();
        }
    }
}
