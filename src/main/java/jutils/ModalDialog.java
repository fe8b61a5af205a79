package jutils;

import java.awt.Window;

/**
 * A dialog with OK and Cancel buttons that can be modal; see BaseDialog.
 */
public class ModalDialog extends BaseDialog {
    private static final long serialVersionUID = 1L;

    public ModalDialog(Window owner, boolean modal) {
        super(owner, modal);
    }
}
