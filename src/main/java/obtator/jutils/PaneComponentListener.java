package obtator.jutils;

import java.awt.event.ComponentAdapter;
import java.awt.event.ComponentEvent;

import javax.swing.JOptionPane;

/**
 * When the dialog shows, its option pane gets the focus on its initial value and its value is
 * reset, as a JOptionPane dialog does.
 */
class PaneComponentListener extends ComponentAdapter {
    private final JOptionPane pane;

    PaneComponentListener(JOptionPane pane) {
        this.pane = pane;
    }

    @Override
    public void componentShown(ComponentEvent e) {
        // Reset first, so a value left from an earlier showing does not count as a new choice.
        pane.setValue(JOptionPane.UNINITIALIZED_VALUE);
        pane.selectInitialValue();
    }
}
