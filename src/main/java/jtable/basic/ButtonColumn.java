package jtable.basic;

import java.awt.event.MouseEvent;

/**
 * A column drawn as a push button in each row: it keeps which row is pressed and whether the
 * press was released, so the renderer can draw the pressed look.
 */
public interface ButtonColumn {

    /** Records a press (or its end) on the given row, for the given mouse event. */
    void setPressState(TableFlags tableFlags, boolean pressed, Object rowKey, MouseEvent e);

    /**
     * Read when drawing, to give the row's button its pressed look.
     */
    boolean isPressedFor(Object rowKey);

    /**
     * Whether the press recorded for the row has ended.
     */
    boolean isReleasedFor(Object rowKey);

    boolean isEventFor(Object rowKey, MouseEvent e);
}
