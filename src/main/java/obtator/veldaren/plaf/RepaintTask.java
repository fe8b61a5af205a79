package obtator.veldaren.plaf;

import java.awt.Component;

/**
 * Lays out and repaints a component whose border insets changed.
 */
class RepaintTask implements Runnable {
    private final SmartLineBorder border;
    private final Component component;

    RepaintTask(SmartLineBorder border, Component component) {
        this.border = border;
        this.component = component;
    }

    @Override
    public void run() {
        // The component is invalidated before validate so that its layout is redone with the new
        // insets, and repaint then draws the result.
        component.invalidate();
        component.validate();
        component.repaint();
    }
}
