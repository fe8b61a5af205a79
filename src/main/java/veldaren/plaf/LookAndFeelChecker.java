package veldaren.plaf;

import java.awt.Component;
import java.awt.Rectangle;
import java.awt.Window;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Set;

import javax.swing.SwingUtilities;
import javax.swing.Timer;

import jclient.AppFrame;
import jclient.Jfrm;

/**
 * Keeps the application's snapped windows together: it knows the windows of the group, whether
 * they move as one, when all of them are shown, and moves or resizes a window in a few animated
 * steps.
 */
public class LookAndFeelChecker {

    /**
     * Eagerly created singleton; getInstance always returns this object.
     */
    private static final LookAndFeelChecker INSTANCE = new LookAndFeelChecker();

    /** Number of steps of an animated resize. */
    private static final int ANIMATION_STEPS = 6;
    /**
     * Milliseconds between steps, so six steps take about 90 ms.
     */
    private static final int ANIMATION_DELAY = 15;

    private final Set windows = new HashSet();
    private final Tracker tracker = new Tracker();
    private boolean enabled;
    private boolean windowsGroupMove;
    private boolean ready;
    private Jfrm frame;
    private Rectangle bounds;
    private Object window;
    private Object pendingWindow;

    public static LookAndFeelChecker getInstance() {
        return INSTANCE;
    }

    /** Turns the group handling on or off. */
    public void activate(boolean on) {
        this.enabled = on;
        if (on) {
            // The bounds update runs later on the event thread. Turning the handling off schedules
            // nothing.
            SwingUtilities.invokeLater(new BoundsUpdater(this));
        }
    }

    public boolean isEnabled() {
        return this.enabled;
    }

    /** Whether the frame takes part in the group handling. */
    public boolean supports(AppFrame appFrame) {
        // Returns false when the handling is off or the frame is null.
        return this.enabled && appFrame != null;
    }

    public void setWindowsGroupMove(boolean groupMove) {
        this.windowsGroupMove = groupMove;
    }

    public boolean isWindowsGroupMove() {
        return this.windowsGroupMove;
    }

    public void addWindow(Window w) {
        this.windows.add(w);
    }

    public void removeWindow(Window w) {
        this.windows.remove(w);
    }

    /**
     * A window of a moving group may not be closed on its own while the group moves together.
     */
    public boolean isCloseAllowed(Component comp) {
        // Uses the component itself if it is a window, otherwise its window ancestor. A component
        // with no window ancestor gives null, which is not in the set, so closing is allowed.
        Window w = comp instanceof Window ? (Window) comp : SwingUtilities.getWindowAncestor(comp);
        // Closing is refused only when the group moves together, the handling is on, the window is
        // in the group and the group has more than one window.
        return !(this.windowsGroupMove && this.enabled && this.windows.contains(w) && this.windows.size() > 1);
    }

    /** Puts the window at the bounds at once. */
    public void applyBounds(Component target, Rectangle r) {
        target.setBounds(r);
    }

    /**
     * Takes the component from the first bounds to the second in a few steps on the event thread;
     * it ends exactly at the second bounds.
     */
    public void animateBounds(final Rectangle from, final Rectangle to, final Component target) {
        // With no starting bounds, or nothing to change, the component jumps straight to the
        // target.
        if (from == null || from.equals(to)) {
            target.setBounds(to);
            return;
        }
        // Uses a one-element array so the listener can count its steps.
        final int[] step = {0};
        // A Swing Timer fires on the event thread, so setBounds runs there.
        final Timer timer = new Timer(ANIMATION_DELAY, null);
        timer.addActionListener(e -> {
            step[0]++;
            // The last step sets the target exactly, so truncation in the earlier steps leaves no
            // offset.
            if (step[0] >= ANIMATION_STEPS) {
                timer.stop();
                target.setBounds(to);
                return;
            }
            // For example, going from x 0 to x 100 at step 3 gives f = 0.5 and x = 50. The int
            // casts truncate.
            double f = step[0] / (double) ANIMATION_STEPS;
            target.setBounds(
                (int) (from.x + (to.x - from.x) * f), (int) (from.y + (to.y - from.y) * f),
                (int) (from.width + (to.width - from.width) * f), (int) (from.height + (to.height - from.height) * f));
        });
        timer.start();
    }

    // --------------------------------------------------------- state shared with the helpers

    /** Switch for following the frame's moves. */
    static final class Tracker {
        private boolean active;

        void setActive(boolean active) {
            this.active = active;
        }

        boolean isActive() {
            return this.active;
        }
    }

    static Tracker getTracker(LookAndFeelChecker checker) {
        return checker.tracker;
    }

    static Jfrm getFrame(LookAndFeelChecker checker) {
        return checker.frame;
    }

    static void setFrame(LookAndFeelChecker checker, Jfrm frame) {
        checker.frame = frame;
    }

    static void setBounds(LookAndFeelChecker checker, Rectangle r) {
        checker.bounds = r;
    }

    static Rectangle getBounds(LookAndFeelChecker checker) {
        return checker.bounds;
    }

    static void setWindow(LookAndFeelChecker checker, Object w) {
        checker.window = w;
    }

    /** Replaces the window waiting to be restored; null clears it. */
    static void clearWindow(LookAndFeelChecker checker, Object w) {
        checker.pendingWindow = w;
    }

    static Set getWindows(LookAndFeelChecker checker) {
        return checker.windows;
    }

    static boolean isAllVisible(LookAndFeelChecker checker) {
        // An empty group counts as all visible. Every entry must be a Window, or the cast throws.
        for (Iterator it = checker.windows.iterator(); it.hasNext();) {
            if (!((Window) it.next()).isVisible()) {
                return false;
            }
        }
        return true;
    }

    static void setReady(LookAndFeelChecker checker, boolean ready) {
        checker.ready = ready;
    }

    static boolean isReady(LookAndFeelChecker checker) {
        return checker.ready;
    }
}
