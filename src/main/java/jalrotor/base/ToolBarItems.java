package jalrotor.base;

import java.awt.Component;

import javax.swing.Box;

/**
 * Items the account pages add to their toolbars.
 */
public final class ToolBarItems {

    /** The flexible space that ends a page toolbar, keeping its buttons together. */
    public static final Component DEFAULT = Box.createHorizontalGlue();

    /**
     * No instances; the class only holds shared toolbar items.
     */
    private ToolBarItems() {
    }
}
