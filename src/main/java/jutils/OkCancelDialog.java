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

    /** Places the packed dialog over its owner. */
    protected void placeWindow() {
        positionWindow();
    }
}
