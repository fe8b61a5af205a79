package feature.messages;

import javax.swing.JPanel;

/**
 * The content pane of a message dialog.
 */
class DialogContentPane extends JPanel {
    /**
     * The dialog this pane belongs to; set once at construction.
     */
    private final MessageDialogBase dialog;

    DialogContentPane(MessageDialogBase dialog) {
        this.dialog = dialog;
    }
}
