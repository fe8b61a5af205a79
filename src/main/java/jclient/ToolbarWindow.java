package jclient;

/** A top-level window that shows toolbars. */
public class ToolbarWindow extends javax.swing.JFrame {

    /** Lays the window out again after its toolbars changed. */
    public void refreshToolbars() {
        // Revalidate queues the layout; repaint then redraws the root pane.
        getRootPane().revalidate();
        getRootPane().repaint();
    }
}
