package com.ib.chart.charting.annotations;

/**
 * An annotation the mouse can act on. By default it can be neither selected nor dragged; order
 * lines can be both.
 */
public interface Interactive {

    /**
     * Not selectable unless overridden.
     */
    default boolean isSelectable() {
        return false;
    }

    /**
     * Not draggable unless overridden.
     */
    default boolean isDraggable() {
        return false;
    }
}
