package veldaren;

import javax.swing.SwingUtilities;
import javax.swing.event.DocumentEvent;
import javax.swing.event.DocumentListener;

/**
 * Listens to the document of a text field and, after each insert or removal, refreshes the popup
 * that goes with the field on the event thread.
 */
public abstract class TextChangeTask implements DocumentListener, Runnable {

    /** Shows, hides or updates the popup for the current text. */
    public abstract void refreshPopup();

    @Override
    public void run() {
        refreshPopup();
    }

    @Override
    public void insertUpdate(DocumentEvent e) {
        // Deferred, so the refresh runs after the change is complete and on the event thread. Each
        // edit queues one refresh.
        SwingUtilities.invokeLater(this);
    }

    @Override
    public void removeUpdate(DocumentEvent e) {
        SwingUtilities.invokeLater(this);
    }

    /**
     * Attribute changes leave the text as it is, so no refresh is queued.
     */
    @Override
    public void changedUpdate(DocumentEvent e) {
    }
}
