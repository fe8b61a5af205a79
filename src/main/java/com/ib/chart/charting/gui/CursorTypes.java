package com.ib.chart.charting.gui;

import java.awt.Cursor;

/**
 * The mouse cursors of the chart tools.
 */
public final class CursorTypes {

    /**
     * The aliases below share Cursor instances, so identity checks such as updateCursor's treat an
     * alias and its source as the same cursor.
     */
    public static final Cursor DEFAULT = Cursor.getDefaultCursor();
    public static final Cursor DEFAULT_CURSOR = DEFAULT;
    public static final Cursor CROSSHAIR = Cursor.getPredefinedCursor(Cursor.CROSSHAIR_CURSOR);
    /** A tool is armed and acts on the next click. */
    public static final Cursor ACTIVE_CURSOR = CROSSHAIR;
    public static final Cursor HAND = Cursor.getPredefinedCursor(Cursor.HAND_CURSOR);
    /** Over an item that can be picked (an order, a series). */
    public static final Cursor ITEM_CURSOR = HAND;
    public static final Cursor POINTER = HAND;
    /** Over a marker that can be dragged. */
    public static final Cursor MARKER_CURSOR = Cursor.getPredefinedCursor(Cursor.N_RESIZE_CURSOR);
    public static final Cursor DRAG = Cursor.getPredefinedCursor(Cursor.N_RESIZE_CURSOR);
    public static final Cursor MOVE = Cursor.getPredefinedCursor(Cursor.MOVE_CURSOR);
    public static final Cursor ANNOTATION = MOVE;
    /** Resizing the time range by dragging the plot edge. */
    public static final Cursor RESIZE_CURSOR = Cursor.getPredefinedCursor(Cursor.E_RESIZE_CURSOR);
    public static final Cursor ZOOM = CROSSHAIR;

    /**
     * Holds constants only and is never instantiated.
     */
    private CursorTypes() {
    }
}
