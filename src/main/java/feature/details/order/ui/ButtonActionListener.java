package feature.details.order.ui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.SwingUtilities;

/**
 * The dialog button was pressed (by mouse or key): the dialog opens once the press is over.
 */
class ButtonActionListener implements ActionListener {
    final DialogButtonInputField owner;

    ButtonActionListener(DialogButtonInputField owner) {
        this.owner = owner;
    }

    public void actionPerformed(ActionEvent e) {
        // Opened later on the event thread, so the press finishes before the dialog opens.
        SwingUtilities.invokeLater(DialogButtonInputField.openTaskOf(owner));
    }
}
