package veldaren;

import java.awt.Dialog;
import java.awt.Frame;
import java.awt.Window;

import javax.swing.JDialog;

/**
 * Base of the application's dialogs; it closes on dispose unless a subclass says otherwise.
 */
public class BaseDialog extends JDialog {

    public BaseDialog() {
        // The cast picks the Frame overload; a bare null would be ambiguous among the owner types.
        this((Frame) null, false);
    }

    public BaseDialog(Frame owner) {
        this(owner, false);
    }

    public BaseDialog(Frame owner, boolean modal) {
        this(owner, null, modal);
    }

    public BaseDialog(Frame owner, String title) {
        this(owner, title, false);
    }

    public BaseDialog(Frame owner, String title, boolean modal) {
        super(owner, title, modal);
        init();
    }

    public BaseDialog(Dialog owner) {
        this(owner, false);
    }

    public BaseDialog(Dialog owner, boolean modal) {
        this(owner, null, modal);
    }

    public BaseDialog(Dialog owner, String title) {
        this(owner, title, false);
    }

    public BaseDialog(Dialog owner, String title, boolean modal) {
        super(owner, title, modal);
        init();
    }

    public BaseDialog(Window owner) {
        this(owner, null, false);
    }

    public BaseDialog(Window owner, boolean modal) {
        this(owner, null, modal);
    }

    public BaseDialog(Window owner, String title) {
        this(owner, title, false);
    }

    public BaseDialog(Window owner, String title, boolean modal) {
        // Unlike the Frame and Dialog constructors, a modal dialog built here blocks only its own
        // owner tree, not the whole application.
        super(owner, title, modal ? ModalityType.DOCUMENT_MODAL : ModalityType.MODELESS);
        init();
    }

    private void init() {
        // Closing the window releases it rather than only hiding it.
        setDefaultCloseOperation(DISPOSE_ON_CLOSE);
    }
}
