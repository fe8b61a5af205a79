/*
 * Window listener for a dialog wrapping a JOptionPane: closing the window sets the pane's value to
 * null, and the first focus gain selects the pane's initial value, only once, as tracked by
 * initialValueSelected.
 */
package obtator.jutils;

import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

import javax.swing.JOptionPane;

/** handle window events for JOptionPane wrapped by a dialog
 */
class OptionPaneWindowListener extends WindowAdapter {
    private boolean initialValueSelected = false;

    final JOptionPane pane;

    OptionPaneWindowListener(final JOptionPane pane) {
        this.pane = pane;
    }

    // Implement WindowListener
    @Override
    public void windowClosing(final WindowEvent e) {
        this.pane.setValue(null);
    }

    // Implement WindowFocusListener
    @Override
    public void windowGainedFocus(final WindowEvent e) {
        if (!this.initialValueSelected) {
            this.pane.selectInitialValue();
            this.initialValueSelected = true;
        }
    }
}
