package veldaren.window;

import java.awt.GraphicsConfiguration;
import java.awt.Rectangle;

import javax.swing.Timer;

/**
 * Shows a PopupWindow by growing it from an anchor edge: for DOWN the top edge stays at the
 * window's location and the window grows downward; for UP the given location is the bottom edge
 * and the window grows upward. show() places it at full size at once; showAnimated() grows it in
 * a few timer steps.
 */
public class ExpandPopup {
    static final int STEPS = 6;
    static final int STEP_DELAY = 15;

    private final PopupWindow window;
    private final ExpandDirection direction;
    private final int anchorX;
    private final int anchorY;
    private final int fullWidth;
    private final int fullHeight;
    private Timer timer;
    private boolean destroyed;

    private ExpandPopup(PopupWindow window, ExpandDirection direction) {
        this.window = window;
        this.direction = direction;
        // The anchor and full size are read once, here, so the window must already have its final
        // location and size.
        this.anchorX = window.getX();
        this.anchorY = window.getY();
        this.fullWidth = window.getWidth();
        this.fullHeight = window.getHeight();
    }

    /**
     * True when the window has a size and its graphics device has room for it to grow in place.
     */
    public static boolean canExpand(PopupWindow window) {
        if (window == null || window.getWidth() <= 0 || window.getHeight() <= 0) {
            return false;
        }
        GraphicsConfiguration gc = window.getGraphicsConfiguration();
        if (gc == null) {
            return false;
        }
        Rectangle screen = gc.getBounds();
        return screen.width > 0 && screen.height > 0;
    }

    public static ExpandPopup expand(PopupWindow window, ExpandDirection direction) {
        return new ExpandPopup(window, direction);
    }

    public PopupWindow getWindow() {
        return window;
    }

    private void applyHeight(int h) {
        int y = direction == ExpandDirection.UP ? anchorY - h : anchorY;
        // The width is full from the first step; the height is at least 1 pixel.
        window.setBounds(anchorX, y, fullWidth, Math.max(1, h));
        window.validate();
    }

    public void show() {
        if (destroyed) {
            return;
        }
        // A running animation is stopped so that a later tick cannot shrink the window again.
        stopTimer();
        applyHeight(fullHeight);
        window.setVisible(true);
    }

    public void showAnimated() {
        if (destroyed) {
            return;
        }
        stopTimer();
        // The first step is a sixth of the height. For example, 120 starts at 20, then ticks give
        // 40, 60, 80, 100, and the sixth applies 120. That is 5 ticks about 15 ms apart.
        applyHeight(Math.max(1, fullHeight / STEPS));
        window.setVisible(true);
        // An array so the listener can count the steps.
        final int[] step = {1};
        timer = new Timer(STEP_DELAY, null);
        timer.addActionListener(e -> {
            step[0]++;
            // The flag is checked on every tick, so destroy() ends the growth without reaching
            // full size.
            if (destroyed || step[0] >= STEPS) {
                stopTimer();
                if (!destroyed) {
                    applyHeight(fullHeight);
                }
                return;
            }
            applyHeight(fullHeight * step[0] / STEPS);
        });
        timer.start();
    }

    public void hide() {
        stopTimer();
        window.setVisible(false);
    }

    /** Stops any animation; the window itself is disposed by its owner. */
    public void destroy() {
        stopTimer();
        // After this, show() and showAnimated() do nothing; hide() still works.
        destroyed = true;
    }

    private void stopTimer() {
        if (timer != null) {
            timer.stop();
            timer = null;
        }
    }
}
