package scanner.permission;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JButton;

/**
 * Follows the "don't show again" box of the permission dialog: a remembered choice is made with
 * the first button, so the focus goes to it when the box is ticked.
 */
class Connection implements ActionListener {
    final PermissionDialog dialog;

    Connection( PermissionDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void actionPerformed( ActionEvent e) {
        JButton ok = PermissionDialog.okButtonOf( dialog);
        // Only ticking the box moves the focus; unticking it, or having no OK button, leaves the
        // focus where it is.
        if ( ok != null && PermissionDialog.checkBoxOf( dialog).isSelected())
            ok.requestFocusInWindow();
    }
}
