package jtoolbar;

import javax.swing.JComponent;

/**
 * A button a page puts on its toolbar.
 */
public interface ToolbarButton {

    /** The component shown in the toolbar. */
    JComponent getComponent();
}
