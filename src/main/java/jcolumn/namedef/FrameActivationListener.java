package jcolumn.namedef;

import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

import javax.swing.JFrame;

/**
 * Tries the column help again once the frame of the active view becomes active, then stops
 * listening.
 */
class FrameActivationListener extends WindowAdapter
{
    final JFrame frame;

    FrameActivationListener(JFrame frame)
    {
        this.frame = frame;
    }

    @Override
    public void windowActivated(WindowEvent e)
    {
        // The listener removes itself first, so it retries the help once rather than on every
        // later activation.
        frame.removeWindowListener(this);
        OrderDefaultColumn.updateHelpState();
    }
}
