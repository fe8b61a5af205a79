package jutils;

import java.awt.BorderLayout;
import java.awt.FlowLayout;
import java.awt.Window;
import java.awt.event.ActionEvent;
import java.awt.event.KeyEvent;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

import javax.swing.AbstractAction;
import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JDialog;
import javax.swing.JPanel;
import javax.swing.KeyStroke;
import javax.swing.UIManager;

/**
 * A dialog with a content area above OK and Cancel buttons. OK calls onOk(), which closes the
 * dialog when it returns true; Cancel, Escape and the close box call onCancel() when canClose()
 * allows, and then close the dialog unless onCancel() hid it.
 */
public class BaseDialog extends JDialog {
    private static final long serialVersionUID = 1L;

    private final JPanel contentHolder = new JPanel(new BorderLayout());
    private final JButton okButton = new JButton(text("OptionPane.okButtonText", "OK"));
    private final JButton cancelButton = new JButton(text("OptionPane.cancelButtonText", "Cancel"));
    private final JPanel buttons = new JPanel(new FlowLayout(FlowLayout.RIGHT));
    /**
     * Set only by OK; stays false after Cancel, Escape or the close box.
     */
    private boolean accepted;

    public BaseDialog(Window owner) {
        this(owner, "", true);
    }

    public BaseDialog(Window owner, boolean modal) {
        this(owner, "", modal);
    }

    public BaseDialog(Window owner, String title) {
        this(owner, title, true);
    }

    public BaseDialog(Window owner, String title, boolean modal) {
        super(owner, title, modal ? ModalityType.APPLICATION_MODAL : ModalityType.MODELESS);
        buttons.add(okButton);
        buttons.add(cancelButton);
        JPanel root = new JPanel(new BorderLayout());
        root.setBorder(BorderFactory.createEmptyBorder(5, 5, 5, 5));
        root.add(contentHolder, BorderLayout.CENTER);
        root.add(buttons, BorderLayout.SOUTH);
        setContentPane(root);
        okButton.addActionListener(e -> ok());
        cancelButton.addActionListener(e -> cancel());
        // Enter presses OK while the dialog has focus.
        getRootPane().setDefaultButton(okButton);
        // Escape anywhere in the window takes the same cancel path as the Cancel button.
        getRootPane().getInputMap(JComponent.WHEN_IN_FOCUSED_WINDOW)
                .put(KeyStroke.getKeyStroke(KeyEvent.VK_ESCAPE, 0), "cancel");
        getRootPane().getActionMap().put("cancel", new AbstractAction() {
            private static final long serialVersionUID = 1L;

            @Override
            public void actionPerformed(ActionEvent e) {
                cancel();
            }
        });
        // The close box does not dispose directly. It goes through cancel(), so canClose() can
        // keep the dialog open.
        setDefaultCloseOperation(DO_NOTHING_ON_CLOSE);
        addWindowListener(new WindowAdapter() {
            @Override
            public void windowClosing(WindowEvent e) {
                cancel();
            }
        });
    }

    private static String text(String key, String fallback) {
        // Falls back to the English text when the look and feel gives none.
        String text = UIManager.getString(key);
        return text != null ? text : fallback;
    }

    /** Puts the component in the content area. */
    public void setContent(JComponent content) {
        // Only one content component is held at a time, so a new one replaces the old.
        contentHolder.removeAll();
        contentHolder.add(content, BorderLayout.CENTER);
        contentHolder.revalidate();
    }

    /** Same as setContent: the component fills the content area. */
    protected void setMainComponent(JComponent content) {
        setContent(content);
    }

    /** Puts the component above the content area, as the dialog's heading. */
    public void setHeader(JComponent header) {
        // NORTH of the root is free, because the content sits in CENTER and the buttons in SOUTH.
        getContentPane().add(header, BorderLayout.NORTH);
        ((JComponent) getContentPane()).revalidate();
    }

    /** Adds a button after the others. */
    protected void addButton(JButton button) {
        // The row is right-aligned and keeps adding order, so the button lands right of OK and
        // Cancel.
        buttons.add(button);
    }

    public JButton getOkButton() {
        return okButton;
    }

    public JButton getCancelButton() {
        return cancelButton;
    }

    /** Called by OK; true closes the dialog. */
    public boolean onOk() {
        // Override to check the input. Returning false keeps the dialog open and leaves accepted
        // false.
        return true;
    }

    /** Called by Cancel, Escape and the close box; closes the dialog (an override may leave that to them). */
    protected void onCancel() {
        dispose();
    }

    /** False keeps the dialog open on Cancel. */
    public boolean canClose() {
        // Subclasses may override this or isCloseAllowed; both allow the close by default.
        return isCloseAllowed();
    }

    protected boolean isCloseAllowed() {
        return true;
    }

    /** Whether OK closed the dialog. */
    public boolean isAccepted() {
        return accepted;
    }

    private void ok() {
        if (onOk()) {
            // accepted is set before dispose, so code that runs when the window closes already
            // sees it.
            accepted = true;
            dispose();
        }
    }

    private void cancel() {
        if (canClose()) {
            onCancel();
            // The default onCancel has already disposed the dialog. This closes it when an
            // override did not.
            if (isVisible()) {
                dispose();
            }
        }
    }

    public void setDialogTitle(String title) {
        setTitle(title);
    }

    /** Lays out the dialog at its set size and places it over its owner. */
    public void finishLayout() {
        // Does not pack, so the size set beforehand is kept.
        validate();
        positionWindow();
    }

    /** The same as positionWindow: centers the dialog on its owner. */
    public void centerOnOwner() {
        positionWindow();
    }

    public void centerOnScreen() {
        StringUtils.centerOnScreen(this);
    }

    /** The same as positionWindow: centers the dialog on its owner. */
    public void centerOnParent() {
        positionWindow();
    }

    /** The same as positionWindow: places the dialog over its owner. */
    public void placeOnScreen() {
        positionWindow();
    }

    /** Centers the dialog on its owner, or on the screen without one. */
    public void positionWindow() {
        StringUtils.centerOn(this, getOwner());
    }
}
