package jutils;

import java.awt.Component;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import javax.swing.JComponent;
import javax.swing.TransferHandler;

/**
 * Starts a drag-and-drop export through the component's transfer handler once the mouse is
 * dragged a few pixels with the left button held down.
 */
public final class DragSupport extends MouseAdapter {
    private static final int THRESHOLD = 5;
    private static final String KEY = "jutils.DragSupport";
    private MouseEvent pressed;

    private DragSupport() {
    }

    /** Installs the drag starter once on the component. */
    public static void install(Component c) {
        // The client property marks components already equipped, so listeners are never added
        // twice. Components that are not JComponents cannot be marked.
        if (c instanceof JComponent && ((JComponent) c).getClientProperty(KEY) != null) {
            return;
        }
        DragSupport support = new DragSupport();
        c.addMouseListener(support);
        c.addMouseMotionListener(support);
        if (c instanceof JComponent) {
            ((JComponent) c).putClientProperty(KEY, support);
        }
    }

    @Override
    public void mousePressed(MouseEvent e) {
        // Only the left button arms a drag; any other press clears it.
        pressed = e.getButton() == MouseEvent.BUTTON1 ? e : null;
    }

    @Override
    public void mouseReleased(MouseEvent e) {
        pressed = null;
    }

    @Override
    public void mouseDragged(MouseEvent e) {
        if (pressed == null || !(e.getComponent() instanceof JComponent)) {
            return;
        }
        // Movement below 5 px on both axes is not a drag: a 4 px wobble stays a click.
        if (Math.abs(e.getX() - pressed.getX()) < THRESHOLD && Math.abs(e.getY() - pressed.getY()) < THRESHOLD) {
            return;
        }
        JComponent c = (JComponent) e.getComponent();
        TransferHandler handler = c.getTransferHandler();
        MouseEvent start = pressed;
        // Cleared first, so each press starts at most one drag.
        pressed = null;
        if (handler != null) {
            // The press event is passed so the drag begins where the button went down.
            handler.exportAsDrag(c, start, TransferHandler.MOVE);
        }
    }
}
