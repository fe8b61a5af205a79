package feature.search.animation;

import java.awt.BasicStroke;
import java.awt.Color;
import java.awt.Component;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Point;
import java.awt.RenderingHints;
import java.awt.Window;

import javax.swing.JComponent;
import javax.swing.JLayeredPane;
import javax.swing.RootPaneContainer;
import javax.swing.SwingUtilities;
import javax.swing.Timer;

/**
 * A ripple drawn over a window around a component: a ring that grows from the component's centre
 * to the given diameter in the given number of steps, fading as it grows. It runs on the Swing
 * event thread; onFinished is called once it is gone.
 */
public class QuoteRequest {
    private final Window window;
    private final Component component;
    private final int diameter;
    private final Point center;
    private final int steps;
    private final int delayMs;
    /**
     * The colour is read on every paint, so a change while running shows at the next step.
     */
    private Color color = Color.RED;
    private int step;
    private Timer timer;
    private JComponent overlay;

    /**
     * @param center the ring's centre in the component's coordinates; null for the component's
     *        own centre
     */
    public QuoteRequest(Window window, Component component, int diameter, Point center, int steps, int delayMs) {
        this.window = window;
        this.component = component;
        this.diameter = diameter;
        this.center = center;
        // At least 1, so the step fraction never divides by zero.
        this.steps = Math.max(1, steps);
        this.delayMs = delayMs;
    }

    public void setColor(Color color) {
        this.color = color;
    }

    /** Starts the ripple; a window without a layered pane shows nothing and finishes at once. */
    public void start() {
        // Deferred to the event thread; onFinished is therefore also called there.
        SwingUtilities.invokeLater(new Runnable() {
            public void run() {
                begin();
            }
        });
    }

    private void begin() {
        if (!(window instanceof RootPaneContainer)) {
            // No ring is drawn, but onFinished is still called, so callers can go on.
            onFinished();
            return;
        }
        final JLayeredPane pane = ((RootPaneContainer) window).getLayeredPane();
        final Point c = SwingUtilities.convertPoint(component,
                center != null ? center : new Point(component.getWidth() / 2, component.getHeight() / 2), pane);
        overlay = new JComponent() {
            private static final long serialVersionUID = 1L;

            @Override
            protected void paintComponent(Graphics g) {
                Graphics2D g2 = (Graphics2D) g.create();
                g2.setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_ON);
                // The ring grows and fades linearly. For diameter 100 and 4 steps: step 1 is 25 px
                // at alpha 191, step 2 is 50 at 128, step 3 is 75 at 64.
                float fraction = step / (float) steps;
                int d = Math.round(diameter * fraction);
                int alpha = Math.max(0, Math.round(255 * (1 - fraction)));
                g2.setColor(new Color(color.getRed(), color.getGreen(), color.getBlue(), alpha));
                g2.setStroke(new BasicStroke(2f));
                // The ring is centred on c; for an odd diameter, integer halving shifts it, e.g. d
                // 25 gives an offset of 12.
                g2.drawOval(c.x - d / 2, c.y - d / 2, d, d);
                g2.dispose();
            }
        };
        overlay.setOpaque(false);
        overlay.setBounds(0, 0, pane.getWidth(), pane.getHeight());
        pane.add(overlay, JLayeredPane.DRAG_LAYER);
        // Step 0 has a diameter of 0, so nothing shows until the first tick.
        step = 0;
        // The timer fires on the event thread, the same thread that paints the overlay.
        timer = new Timer(delayMs, e -> advance(pane));
        timer.start();
    }

    private void advance(JLayeredPane pane) {
        step++;
        // Steps 1 to steps are painted; the tick after the last one removes the ring. That makes
        // steps + 1 ticks of delayMs in all.
        if (step > steps) {
            timer.stop();
            pane.remove(overlay);
            pane.repaint();
            onFinished();
            return;
        }
        overlay.repaint();
    }

    /** The ripple is gone; nothing by default. */
    protected void onFinished() {
    }
}
