package feature.messages;

import java.awt.Window;

/**
 * Shows a message's dialog later, on the event queue.
 */
class DeferredDialog implements Runnable {
    private final Message message;
    private final Window window;
    private final String labelId;

    DeferredDialog(Message message, Window window, String labelId) {
        this.message = message;
        this.window = window;
        this.labelId = labelId;
    }

    @Override
    public void run() {
        // Uses the same message, window and label that were given when the task was queued.
        Message.showDialogStatic(message, window, labelId);
    }
}
