package obtator.jutils;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;

import javax.swing.JDialog;
import javax.swing.JOptionPane;

/**
 * Closes the dialog once its option pane has a value (a button was pressed).
 */
class PropertyHandler implements PropertyChangeListener {
    private final JDialog dialog;
    private final JOptionPane pane;

    PropertyHandler(JDialog dialog, JOptionPane pane) {
        this.dialog = dialog;
        this.pane = pane;
    }

    @Override
    public void propertyChange(PropertyChangeEvent e) {
        // Only a real choice closes the dialog: the reset to UNINITIALIZED_VALUE and null also
        // fire but are ignored.
        if (dialog.isVisible() && e.getSource() == pane && JOptionPane.VALUE_PROPERTY.equals(e.getPropertyName())
                && e.getNewValue() != null && e.getNewValue() != JOptionPane.UNINITIALIZED_VALUE) {
            dialog.setVisible(false);
        }
    }
}
