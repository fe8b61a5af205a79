package feature.details.order.ui;

import java.awt.Component;
import java.awt.Cursor;

/**
 * Where order components are laid out: a full panel or an inline row. Holds the spacing shared by
 * the layouts and the component the pointer is over in each host.
 */
public enum LayoutHost {
    DEFAULT,
    INLINE;

    /** Vertical gap between items of a component list. */
    public static final int ITEM_SPACING = 4;

    public static final int TOP_PADDING = 4;

    public static final int LEFT_PADDING = 8;

    private Component hovered;

    static void componentEntered(LayoutHost host, Component component) {
        host.hovered = component;
    }

    static void componentExited(LayoutHost host, Component component) {
        if (host.hovered == component) {
            host.hovered = null;
        }
    }

    /** The cursor of the component the pointer is over, or the default cursor. */
    static Cursor hoverCursor(LayoutHost host) {
        Component component = host.hovered;
        return component != null ? component.getCursor() : Cursor.getDefaultCursor();
    }
}
