package feature.blotter.crossorder;

import javax.swing.JOptionPane;

/**
 * Shows a message of the cross order dialog over it.
 */
class FormattedValueColumn implements Runnable {
    private final BlotterCrossOrderDialog owner;
    private final String message;

    FormattedValueColumn(BlotterCrossOrderDialog owner, String message) {
        this.owner = owner;
        this.message = message;
    }

    /**
     * Runnable so it can be handed to runLater; it uses the dialog's title as its own title.
     */
    @Override
    public void run() {
        JOptionPane.showMessageDialog(owner, message, owner.getTitle(), JOptionPane.INFORMATION_MESSAGE);
    }
}
