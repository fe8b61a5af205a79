package jutils;

import java.awt.BorderLayout;
import java.awt.FlowLayout;
import java.awt.Window;

import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JPanel;

import veldaren.BaseDialog;

/**
 * A dialog with OK and Cancel buttons that can be modal; see BaseDialog. OK closes the dialog
 * only when onOk accepts; Cancel runs onCancel.
 */
public class ModalDialog extends BaseDialog {
    private static final long serialVersionUID = 1L;

    private final JButton okButton = new JButton("OK");
    private final JButton cancelButton = new JButton("Cancel");

    public ModalDialog(Window owner, boolean modal) {
        super(owner, modal);
        // OK goes through performOk, so a subclass's onOk can keep the dialog open.
        okButton.addActionListener(e -> performOk());
        cancelButton.addActionListener(e -> onCancel());
    }

    /** Shows the component above the OK and Cancel buttons. */
    public void setContent(JComponent content) {
        JPanel buttons = new JPanel(new FlowLayout(FlowLayout.RIGHT));
        buttons.add(okButton);
        buttons.add(cancelButton);
        JPanel panel = new JPanel(new BorderLayout());
        panel.add(content, BorderLayout.CENTER);
        panel.add(buttons, BorderLayout.SOUTH);
        setContentPane(panel);
        // Enter presses OK.
        getRootPane().setDefaultButton(okButton);
    }

    public JButton getOkButton() {
        return okButton;
    }

    /** Whether the input is accepted; the dialog closes when it is. */
    public boolean onOk() {
        // The default accepts everything. Subclasses check their input and return false to keep
        // the dialog open.
        return true;
    }

    public void onCancel() {
        // Cancel closes without asking onOk.
        dispose();
    }

    public void performOk() {
        if (onOk()) {
            // Hiding ends a modal setVisible(true) in the caller, and dispose then frees the
            // window.
            setVisible(false);
            dispose();
        }
    }

    /** Centres the dialog over its owner. */
    public void positionDialog() {
        setLocationRelativeTo(getOwner());
    }
}
