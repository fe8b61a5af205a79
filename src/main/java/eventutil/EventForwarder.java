package eventutil;

import java.awt.Component;
import java.awt.Container;
import java.awt.Point;
import java.awt.event.MouseEvent;

import javax.swing.SwingUtilities;

/** Hands a mouse event on to the component that lies under its point in another container. */
public final class EventForwarder {

    private EventForwarder() {
    }

    /**
     * Dispatches a copy of the event to the deepest visible component of the target under the
     * event's point; nothing happens when no component lies there.
     */
    public static void forward(Container target, MouseEvent e) {
        Component source = e.getComponent();
        // Without a source, the point is taken as already in the target's coordinates. Otherwise
        // it is converted from the source into the target.
        Point p = source == null ? e.getPoint() : SwingUtilities.convertPoint(source, e.getPoint(), target);
        Component under = SwingUtilities.getDeepestComponentAt(target, p.x, p.y);
        // Skipping the source keeps the event from being sent back to the component it came from.
        if (under == null || under == source) {
            return;
        }
        Point q = SwingUtilities.convertPoint(target, p, under);
        under.dispatchEvent(new MouseEvent(under, e.getID(), e.getWhen(), e.getModifiersEx(), q.x, q.y,
                e.getXOnScreen(), e.getYOnScreen(), e.getClickCount(), e.isPopupTrigger(), e.getButton()));
    }
}
