package feature.messages;

/**
 * Closes a confirmation dialog once the button's event is done.
 */
class CloseTask implements Runnable {
    private final ConfirmDialog dialog;

    CloseTask(ConfirmDialog dialog) {
        this.dialog = dialog;
    }

    public void run() {
        // Hides the dialog first, then releases its native window resources.
        dialog.setVisible(false);
        dialog.dispose();
    }
}
