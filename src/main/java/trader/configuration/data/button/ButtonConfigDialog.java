package trader.configuration.data.button;

import java.awt.GridLayout;

import javax.swing.JCheckBox;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JTextField;

import ji18n.Language;

/**
 * Edits one configured button, its text and binding; without a button it edits the buttons'
 * lock. OK writes the changes into the manager's buttons; the caller reloads them.
 */
public class ButtonConfigDialog {
    /** The administrator's mode: the lock of the button can be changed as well. */
    public static final int ADMIN_MODE = 1;

    private final ButtonsMgr mgr;
    private final JFrame frame;
    private final ConfigurableButton button;
    private final ButtonPermissions permissions;
    private final int mode;

    public ButtonConfigDialog(ButtonsMgr mgr, JFrame frame, ConfigurableButton button, ButtonPermissions permissions,
            int mode) {
        this.mgr = mgr;
        this.frame = frame;
        this.button = button;
        this.permissions = permissions;
        this.mode = mode;
    }

    /** Shows the dialog; returns JOptionPane.OK_OPTION when the changes were applied. */
    public int showDialog() {
        JPanel panel = new JPanel(new GridLayout(0, 2, 6, 6));
        // Without a button, these fields are built but never added or read, and OK changes
        // nothing.
        JTextField text = new JTextField(button == null ? "" : button.getStyle().getText(), 20);
        JCheckBox binding = new JCheckBox("", button != null && button.getStyle().isBindingEnabled());
        // Starts checked when the button is locked. It is shown and read only in ADMIN_MODE.
        JCheckBox lock = new JCheckBox("", button != null && !permissions.canModify(button));
        if (button != null) {
            panel.add(new JLabel(Language.get("Text")));
            panel.add(text);
            panel.add(new JLabel(Language.get("Binding")));
            panel.add(binding);
            if (mode == ADMIN_MODE) {
                panel.add(new JLabel(Language.get("Locked")));
                panel.add(lock);
            }
        } else {
            // Without a button, only the number of configured buttons is shown.
            panel.add(new JLabel(Language.get("Buttons")));
            panel.add(new JLabel(String.valueOf(mgr.getButtonsList().size())));
        }
        int result = JOptionPane.showConfirmDialog(frame, panel, Language.get("Rapid_Config"),
                JOptionPane.OK_CANCEL_OPTION, JOptionPane.PLAIN_MESSAGE);
        // Cancel, closing the dialog, or a null button leaves everything unchanged; the result is
        // returned either way.
        if (result == JOptionPane.OK_OPTION && button != null) {
            button.getStyle().setText(text.getText());
            button.getStyle().setBindingEnabled(binding.isSelected());
            if (mode == ADMIN_MODE) {
                // Only the administrator's mode can lock or unlock. Other modes keep the lock as
                // it was.
                permissions.setLocked(button, lock.isSelected());
            }
        }
        return result;
    }
}
