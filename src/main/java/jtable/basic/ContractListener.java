package jtable.basic;

import java.awt.Component;
import java.awt.Point;

/**
 * A table shown in a TableScrollPane. It can keep its view locked at a position while rows come
 * and go, and tells its view listeners when the view changes.
 */
public interface ContractListener {

    /**
     * The component the scroll pane shows and scrolls as its view.
     */
    Component getViewComponent();

    int getPreferredScrollIncrement();

    void addViewListener(TableViewListener listener);

    void removeViewListener(TableViewListener listener);

    boolean isViewLocked();

    /** Where the locked view starts, or null. */
    Point getLockedViewPosition();

    /** Keeps the view at the vertical position. */
    void lockView(int y);

    /**
     * Releases the lock set by lockView; getLockedViewPosition then gives null.
     */
    void unlockView();

    /** Tells the table the user is scrolling it. */
    void setScrolling(boolean scrolling);
}
