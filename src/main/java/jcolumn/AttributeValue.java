package jcolumn;

import java.awt.Component;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.event.MouseEvent;
import java.util.TimerTask;

import javax.swing.Icon;
import javax.swing.JLabel;
import javax.swing.Popup;
import javax.swing.PopupFactory;
import javax.swing.SwingConstants;
import javax.swing.SwingUtilities;
import javax.swing.UIManager;

import trader.common.Icon2;

/**
 * A tooltip that a cell shows at the mouse by itself, for text with an icon. It stays up while
 * the mouse moves over the area where it was shown and goes away when the mouse leaves it (see
 * TableMouseHandler). At most one is shown at a time.
 */
public class AttributeValue {
    /**
     * Half the side, in pixels, of the square around the mouse that keeps the tooltip up. The tip
     * is also shown this far right of and below the mouse.
     */
    private static final int AREA = 16;

    private static AttributeValue current;

    private final Target target;
    private final Popup popup;
    private final TableMouseHandler handler;
    /**
     * This runs on a timer thread, so the hiding is handed to the event thread.
     */
    private final TimerTask hideTask = new TimerTask() {
        @Override
        public void run() {
            SwingUtilities.invokeLater(new Runnable() {
                @Override
                public void run() {
                    hidePopup(AttributeValue.this);
                }
            });
        }
    };

    private AttributeValue(Target target, Popup popup) {
        this.target = target;
        this.popup = popup;
        this.handler = new TableMouseHandler(this);
        // The listeners are removed only in hidePopup, so a tooltip that is never hidden stays
        // attached to the component.
        target.getComponent().addMouseListener(handler);
        target.getComponent().addMouseMotionListener(handler);
    }

    /** Shows the text, with the icon when there is one, at the mouse position of the event. */
    public static synchronized void showTooltipAt(MouseEvent event, String text, Object icon) {
        // Hides the previous tooltip first, which keeps at most one on screen.
        hidePopup(current);
        Component owner = event.getComponent();
        // A Swing icon or an Icon2 is shown; any other object shows the text with no icon.
        Icon swingIcon = icon instanceof Icon ? (Icon) icon : icon instanceof Icon2 ? ((Icon2) icon).getIcon() : null;
        JLabel tip = new JLabel(text, swingIcon, SwingConstants.LEFT);
        tip.setOpaque(true);
        tip.setBackground(UIManager.getColor("ToolTip.background"));
        tip.setForeground(UIManager.getColor("ToolTip.foreground"));
        tip.setBorder(UIManager.getBorder("ToolTip.border"));
        // The offset keeps the tip from sitting under the pointer; the point is converted to
        // screen coordinates for the popup.
        Point p = new Point(event.getX() + AREA, event.getY() + AREA);
        SwingUtilities.convertPointToScreen(p, owner);
        Popup popup = PopupFactory.getSharedInstance().getPopup(owner, tip, p.x, p.y);
        // For example, a mouse at (100, 50) gives an area from x 84 to 116 and y 34 to 66, in the
        // component's coordinates.
        Rectangle area = new Rectangle(event.getX() - AREA, event.getY() - AREA, 2 * AREA, 2 * AREA);
        current = new AttributeValue(new Target(owner, area), popup);
        popup.show();
    }

    public static void showTooltipAt(MouseEvent event, String text) {
        showTooltipAt(event, text, null);
    }

    /** Hides the tooltip and stops following the mouse; nothing for null. */
    public static synchronized void hidePopup(AttributeValue value) {
        if (value == null) {
            return;
        }
        value.popup.hide();
        value.target.getComponent().removeMouseListener(value.handler);
        value.target.getComponent().removeMouseMotionListener(value.handler);
        // A value that is no longer current is still hidden, but it does not clear the newer
        // tooltip.
        if (current == value) {
            current = null;
        }
    }

    /** The task that hides the tooltip when run; cancelling it keeps the tooltip up. */
    public static TimerTask getHideTask(AttributeValue value) {
        return value.hideTask;
    }

    public static Target getTarget(AttributeValue value) {
        return value.target;
    }

    /** True while the mouse is over the area the tooltip was shown for. */
    public static boolean isOverTarget(AttributeValue value, MouseEvent event) {
        // The area is in the component's coordinates, so the event must come from that same
        // component.
        return event.getComponent() == value.target.getComponent()
                && value.target.getBounds().contains(event.getPoint());
    }

    /** The component and the area of it that a tooltip belongs to. */
    public static final class Target {
        private final Component component;
        private final Rectangle bounds;

        Target(Component component, Rectangle bounds) {
            this.component = component;
            this.bounds = bounds;
        }

        public Component getComponent() {
            return component;
        }

        public Rectangle getBounds() {
            // Returns a copy, so callers cannot move the area of a shown tooltip.
            return new Rectangle(bounds);
        }
    }
}
