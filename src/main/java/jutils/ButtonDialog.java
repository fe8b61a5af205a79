package jutils;

import java.awt.Window;

import javax.swing.JButton;

/**
 * A dialog with OK, Cancel and a third button, which calls on3dButn(); see BaseDialog.
 */
public class ButtonDialog extends BaseDialog {
    private static final long serialVersionUID = 1L;

    private final JButton thirdButton = new JButton();

    public ButtonDialog(Window owner, boolean modal) {
        super(owner, modal);
        thirdButton.addActionListener(e -> on3dButn());
        // Sits after OK and Cancel in the right-aligned button row.
        addButton(thirdButton);
    }

    public JButton getThirdButton() {
        return thirdButton;
    }

    public void setThirdButtonText(String text) {
        // The button starts without text, so set it before the dialog is shown.
        thirdButton.setText(text);
    }

    private boolean result;

    /** Records how the dialog ended: true when its action was carried out. */
    public void setResult(boolean result) {
        this.result = result;
    }

    /** Called by the third button. */
    public void on3dButn() {
    }
}
