package veldaren.plaf;

import java.awt.Font;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;

import javax.swing.JComponent;

/**
 * On a menu item with a JtsMenuItemUI: when the item's font is set explicitly, the accelerator
 * text takes the same font and the item is laid out again.
 */
class NewswireListener implements PropertyChangeListener {
    final JtsMenuItemUI ui;

    NewswireListener(JtsMenuItemUI ui) {
        this.ui = ui;
    }

    @Override
    public void propertyChange(PropertyChangeEvent e) {
        // Only changes to the font property matter here.
        if (!"font".equals(e.getPropertyName())) {
            return;
        }
        Object value = e.getNewValue();
        // A null font is not passed to the UI, but the item is still laid out again.
        if (value instanceof Font) {
            ui.applyExplicitFont((Font) value);
        }
        // Lays the item out again, because the accelerator text may now have a different size.
        if (e.getSource() instanceof JComponent) {
            ((JComponent) e.getSource()).revalidate();
            ((JComponent) e.getSource()).repaint();
        }
    }
}
