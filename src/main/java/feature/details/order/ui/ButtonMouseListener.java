package feature.details.order.ui;

import java.awt.Cursor;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import javax.swing.JButton;

/**
 * Shows the hand cursor over an enabled dialog button.
 */
class ButtonMouseListener extends MouseAdapter {
    final DialogButtonInputField owner;

    ButtonMouseListener(DialogButtonInputField owner) {
        this.owner = owner;
    }

    @Override
    public void mouseEntered(MouseEvent e) {
        JButton button = DialogButtonInputField.buttonOf(owner);
        // A disabled button keeps its cursor, so it does not look clickable.
        if (button != null && button.isEnabled()) {
            button.setCursor(Cursor.getPredefinedCursor(Cursor.HAND_CURSOR));
        }
    }

    @Override
    public void mouseExited(MouseEvent e) {
        JButton button = DialogButtonInputField.buttonOf(owner);
        // Reset even when disabled, so a hand cursor set before the button was disabled goes away.
        if (button != null) {
            button.setCursor(Cursor.getDefaultCursor());
        }
    }
}
