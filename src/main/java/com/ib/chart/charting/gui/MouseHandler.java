package com.ib.chart.charting.gui;

import java.awt.Cursor;
import java.awt.event.MouseEvent;
import java.awt.geom.Rectangle2D;

/**
 * Takes the mouse events of a chart panel, each with the data area it happened in. The panel
 * shows the handler's cursor and repaints when the handler reports it changed something.
 */
public interface MouseHandler {

    /**
     * Shared plain cursor for handlers with no cursor of their own.
     */
    Cursor DEFAULT_CURSOR = Cursor.getDefaultCursor();

    void mousePressed(MouseEvent e, Rectangle2D area);

    void mouseReleased(MouseEvent e, Rectangle2D area);

    void mouseClicked(MouseEvent e, Rectangle2D area);

    void mouseDragged(MouseEvent e, Rectangle2D area);

    void mouseWheel(MouseEvent e, Rectangle2D area);

    boolean isDragging(MouseEvent e, Rectangle2D area);

    void refresh();

    Cursor getCursor();

    /** True when the handler keeps the events from the panel's own handling. */
    boolean isConsuming();

    /**
     * Moves with no button pressed; ignored unless a handler overrides it.
     */
    default void onMouseMoved(MouseEvent e, Rectangle2D area) {
    }

    /** True when the last event changed what is drawn. */
    default boolean isDirty() {
        return false;
    }

    /** True when the handler takes presses of buttons other than the left one. */
    default boolean handles(MouseEvent e, Rectangle2D area) {
        return false;
    }

    /** The handler stops being the active one. */
    default void deactivate() {
    }

    /** True for handlers that act on what lies under the mouse (not just pan and zoom). */
    default boolean isInteractive() {
        // By default a handler only pans and zooms.
        return false;
    }
}
