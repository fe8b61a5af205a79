package feature.details.order.ui;

/**
 * Opens the dialog of a dialog-button field, after the events under way.
 */
class OpenDialogTask implements Runnable {
    final DialogButtonInputField owner;

    OpenDialogTask(DialogButtonInputField owner) {
        this.owner = owner;
    }

    public void run() {
        // Called with no mouse event, since this task carries none.
        DialogButtonInputField.handleMouseOf(owner, null);
    }
}
