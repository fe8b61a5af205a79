package veldaren.plaf;

import java.awt.Component;

import javax.swing.JComponent;

/**
 * Run after a SmartLineBorder's insets changed: the bordered component and its parent are laid
 * out and repainted with the new insets.
 */
class InsetsUpdater implements Runnable {
    final SmartLineBorder border;
    final Component component;

    InsetsUpdater(SmartLineBorder border, Component component) {
        this.border = border;
        this.component = component;
    }

    @Override
    public void run() {
        // A JComponent queues its relayout through revalidate. A plain AWT component is
        // invalidated, and its parent is then validated directly.
        if (component instanceof JComponent) {
            ((JComponent) component).revalidate();
        } else {
            component.invalidate();
            if (component.getParent() != null) {
                component.getParent().validate();
            }
        }
        // Repaints even when the size stays the same, because the border's drawing may have
        // changed.
        component.repaint();
    }
}
