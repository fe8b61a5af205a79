package veldaren.table.sparse;

import java.awt.event.MouseEvent;

import jclient.ColumnRow;

/**
 * A column that reacts to the mouse moving over its cells. Columns override mouseEntered,
 * mouseMoved and mouseExited; the trackers' calls are passed on to them.
 */
public interface HoverColumn {

    default void mouseEntered(ColumnRow row, MouseEvent e) {
    }

    default void mouseMoved(ColumnRow row, MouseEvent e) {
    }

    default void mouseExited(ColumnRow row, MouseEvent e) {
    }

    /**
     * entered, hovered, exited, onMouseEnter and onMouseExit only forward to the mouse methods;
     * override those, not these.
     */
    default void entered(ColumnRow row, MouseEvent e) {
        mouseEntered(row, e);
    }

    default void hovered(ColumnRow row, MouseEvent e) {
        mouseMoved(row, e);
    }

    default void exited(ColumnRow row, MouseEvent e) {
        mouseExited(row, e);
    }

    default void onMouseEnter(ColumnRow row, MouseEvent e) {
        mouseEntered(row, e);
    }

    default void onMouseExit(ColumnRow row, MouseEvent e) {
        mouseExited(row, e);
    }
}
