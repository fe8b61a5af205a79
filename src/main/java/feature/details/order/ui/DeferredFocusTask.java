package feature.details.order.ui;

/**
 * Puts the focus back into a text field, after the events under way.
 */
class DeferredFocusTask implements Runnable {
    final TextInputField owner;

    DeferredFocusTask(TextInputField owner) {
        this.owner = owner;
    }

    public void run() {
        // requestFocusInWindow does not raise the window and may be refused.
        owner.getField().requestFocusInWindow();
    }
}
