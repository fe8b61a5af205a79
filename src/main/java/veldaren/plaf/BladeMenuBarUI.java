package veldaren.plaf;

import javax.swing.BorderFactory;
import javax.swing.JComponent;
import javax.swing.plaf.basic.BasicMenuBarUI;

/**
 * Menu bar UI delegate for the blade: the bar sits in the title pane, so it paints no background
 * or border of its own.
 */
public class BladeMenuBarUI extends BasicMenuBarUI {

    public static BladeMenuBarUI create(JComponent c) {
        return new BladeMenuBarUI();
    }

    @Override
    protected void installDefaults() {
        super.installDefaults();
        // Not opaque, so the title pane behind it shows through. The empty border replaces the
        // look and feel's bar border.
        menuBar.setOpaque(false);
        menuBar.setBorder(BorderFactory.createEmptyBorder());
    }
}
