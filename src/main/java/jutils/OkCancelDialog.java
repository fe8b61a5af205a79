package jutils;

import java.awt.Window;

/**
 * A modal dialog with OK and Cancel buttons; see BaseDialog.
 */
public class OkCancelDialog extends BaseDialog {
    private static final long serialVersionUID = 1L;

    public OkCancelDialog(Window owner) {
        super(owner, true);
    }

    public OkCancelDialog(Window owner, boolean modal) {
        super(owner, modal);
    }

    /**
     * Shows the built dialog until it is closed; a dialog that was closed already, or never built,
     * is not shown again. True when OK closed it.
     */
    public boolean showDialog() {
        if (isDisplayable() && !isVisible()) {
            setVisible(true);
        }
        return isAccepted();
    }

    /**
     * Waits until the dialog is closed, when called off the Swing thread, and tells whether OK
     * closed it; a modal dialog shown before has been closed already.
     */
    public boolean waitForResult() {
        if (!java.awt.EventQueue.isDispatchThread()) {
            while (isVisible()) {
                try {
                    Thread.sleep(100);
                } catch (InterruptedException e) {
                    Thread.currentThread().interrupt();
                    break;
                }
            }
        }
        return isAccepted();
    }

    /** Places the packed dialog over its owner. */
    protected void placeWindow() {
        positionWindow();
    }
}
