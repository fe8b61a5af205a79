package jtoolbar;

import javax.swing.JComponent;
import javax.swing.plaf.PanelUI;
import javax.swing.plaf.basic.BasicPanelUI;

/**
 * UI of a stacked toolbar button: a see-through panel, so only its two buttons are drawn.
 */
class StackedToolbarButtonUI extends BasicPanelUI {

    /**
     * A new UI for each component, so no state is shared between panels.
     */
    public static PanelUI createUI(JComponent c) {
        return new StackedToolbarButtonUI();
    }

    @Override
    public void installUI(JComponent c) {
        super.installUI(c);
        // Set after super.installUI so the defaults it installs do not leave the panel opaque.
        c.setOpaque(false);
    }
}
