package feature.search.animation;

import java.awt.BasicStroke;
import java.awt.Color;
import java.awt.Component;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Rectangle;
import java.awt.Window;

import javax.swing.JComponent;
import javax.swing.JLayeredPane;
import javax.swing.RootPaneContainer;
import javax.swing.SwingUtilities;
import javax.swing.Timer;

import veldaren.ItemRect;

/**
 * Highlights that point the user at a found item: a frame blinks a few times around an area of a
 * component, drawn over its window, and the animation's state is finished when it is gone.
 */
public final class Animations {
    /**
     * Each blink is one shown and one hidden phase of DELAY_MS: 3 blinks, 6 ticks, about 1.5 s in
     * all.
     */
    private static final int BLINKS = 3;
    private static final int DELAY_MS = 250;
    private static final Color COLOR = Color.RED;

    private Animations() {
    }

    /** Blinks a frame around the item's area of its component. */
    public static void highlight(ItemRect item, AnimationState state) {
        highlight(item.getComponent(), item.getBounds(), state);
    }

    /**
     * Blinks a frame around the area (in the component's coordinates; the whole component when
     * null). A component that is not showing in a window gets no frame and the state finishes
     * at once.
     */
    public static void highlight(final Component component, final Rectangle area, final AnimationState state) {
        // Deferred to the event thread, so this can be called from any thread.
        SwingUtilities.invokeLater(new Runnable() {
            public void run() {
                start(component, area, state);
            }
        });
    }

    private static void start(Component component, Rectangle area, final AnimationState state) {
        // A null component gives a null window. The check below then stops before
        // component.isShowing is reached.
        Window window = component == null ? null : SwingUtilities.getWindowAncestor(component);
        if (!(window instanceof RootPaneContainer) || !component.isShowing()) {
            // The state still finishes, so a waiting caller goes on even when nothing is drawn.
            finish(state);
            return;
        }
        final JLayeredPane pane = ((RootPaneContainer) window).getLayeredPane();
        // The area is copied, so the caller's rectangle is left unchanged.
        Rectangle bounds = area != null ? new Rectangle(area)
                : new Rectangle(0, 0, component.getWidth(), component.getHeight());
        // Converted to the layered pane's coordinates, because the overlay covers the whole pane.
        final Rectangle frame = SwingUtilities.convertRectangle(component, bounds, pane);
        // Kept in one-element arrays so the overlay and the timer lambda can change them.
        final boolean[] shown = { true };
        final JComponent overlay = new JComponent() {
            private static final long serialVersionUID = 1L;

            @Override
            protected void paintComponent(Graphics g) {
                if (!shown[0]) {
                    return;
                }
                // A copy of the graphics, disposed after use, so the colour and stroke do not
                // reach other painting.
                Graphics2D g2 = (Graphics2D) g.create();
                g2.setColor(COLOR);
                g2.setStroke(new BasicStroke(2f));
                // Inset by 1 so the 2-pixel line stays inside the area. Math.max keeps the size
                // from going negative for areas under 2 pixels.
                g2.drawRect(frame.x + 1, frame.y + 1, Math.max(0, frame.width - 2), Math.max(0, frame.height - 2));
                g2.dispose();
            }
        };
        // Not opaque, so the window stays visible under the frame.
        overlay.setOpaque(false);
        // Sized to the pane once, when the animation starts.
        overlay.setBounds(0, 0, pane.getWidth(), pane.getHeight());
        // The drag layer puts the frame above the window's ordinary content.
        pane.add(overlay, JLayeredPane.DRAG_LAYER);
        pane.repaint();
        final int[] ticks = { 0 };
        final Timer timer = new Timer(DELAY_MS, null);
        timer.addActionListener(e -> {
            ticks[0]++;
            // Starting from shown, ticks 1 to 5 toggle the frame (hidden, shown, hidden, shown,
            // hidden), and tick 6 removes it.
            if (ticks[0] >= BLINKS * 2) {
                timer.stop();
                pane.remove(overlay);
                pane.repaint();
                // Runs once the overlay is off the pane.
                finish(state);
                return;
            }
            shown[0] = !shown[0];
            overlay.repaint();
        });
        timer.start();
    }

    private static void finish(AnimationState state) {
        // A null state is allowed and simply not told.
        if (state != null) {
            state.finish();
        }
    }
}
