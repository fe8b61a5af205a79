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
        // Displayable only once built and until disposed. A dialog that is already visible is not
        // shown twice.
        if (isDisplayable() && !isVisible()) {
            setVisible(true);
        }
        // A modeless dialog's setVisible returns at once, so this is the result so far.
        return isAccepted();
    }

    /**
     * Tells whether OK closed the dialog. A modal dialog's setVisible(true) returns only once the
     * dialog is closed, so a modal dialog shown before has its result already.
     */
    public boolean waitForResult() {
        return isAccepted();
    }

    /** Places the packed dialog over its owner. */
    protected void placeWindow() {
        positionWindow();
    }
}
