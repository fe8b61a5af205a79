package feature.messages;

/**
 * Brings a message dialog to the front once it is shown.
 */
class ShowTask implements Runnable {
    private final MessageDialogBase dialog;

    ShowTask(MessageDialogBase dialog) {
        this.dialog = dialog;
    }

    public void run() {
        // Only raises the dialog; it does not show it.
        dialog.toFront();
    }
}
