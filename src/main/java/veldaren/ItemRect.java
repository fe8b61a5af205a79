package veldaren;

import java.awt.Component;
import java.awt.Rectangle;

/**
 * An area of a component, such as the cell of one list item.
 */
public class ItemRect {
    private final Component component;
    private final Rectangle bounds;

    public ItemRect(Component component, Rectangle bounds) {
        this.component = component;
        // Stored as given; changes to the rectangle show through getBounds.
        this.bounds = bounds;
    }

    public Component getComponent() {
        return component;
    }

    /** The area in the component's coordinates; null for the whole component. */
    public Rectangle getBounds() {
        return bounds;
    }
}
