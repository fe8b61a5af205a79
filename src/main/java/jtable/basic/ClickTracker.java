/*
 * Records where, when and with which button a mouse press happened, so that a later event can be
 * tested as a repeat of it: within one second of the tracker's creation, within two pixels on each
 * axis, and on the same left or right button.
 */
package jtable.basic;

import java.awt.Point;
import java.awt.event.MouseEvent;

import javax.swing.SwingUtilities;

public class ClickTracker {
    /**
     * The limit applies to each axis separately, not to the diagonal distance.
     */
    private static final int MAX_DRIFT = 2;
    private static final int MAX_CLICK_DELAY = 1000;
    
    /**
     * Set when the tracker is built, so the one-second window runs from construction.
     */
    private long timestamp = System.currentTimeMillis();
    public long getTimestamp() {
        return timestamp;
    }

    private Point location;
    public Point getLocation() {
        return location;
    }

    private boolean leftButton;
    public boolean isLeftButton() {
        return leftButton;
    }

    private boolean rightButton;
    public boolean isRightButton() {
        return rightButton;
    }

    public ClickTracker(MouseEvent ev) {
        location = ev.getPoint();
        leftButton = SwingUtilities.isLeftMouseButton( ev );
        rightButton = SwingUtilities.isRightMouseButton( ev );
    }

    public boolean isSameClick( MouseEvent ev ) {
        int delta;
        
        long stamp = System.currentTimeMillis();
        // Only an elapsed time above 1000 ms rejects; exactly 1000 ms still passes. Example: a
        // press at (10,10) and an event 400 ms later at (12,9) pass both drift checks, while
        // (13,10) fails on x.
        delta = (stamp-timestamp) < MAX_CLICK_DELAY ? -1 : ( (stamp-timestamp) == MAX_CLICK_DELAY ? 0 : 1);
        if( delta > 0 ) return false;

        delta = Math.abs( location.x - ev.getPoint().x );
        if( delta > MAX_DRIFT ) return false;
        
        delta = Math.abs( location.y - ev.getPoint().y );
        if( delta > MAX_DRIFT ) return false;

        // A left event that matches a left press returns true; otherwise the event must be a
        // right-button one and the press must have been right-button too.
        boolean left = SwingUtilities.isLeftMouseButton( ev );
        if( left ) {
            if( leftButton) return true;
        }
        boolean right = SwingUtilities.isRightMouseButton( ev );
        if( !right ) return false;
        return rightButton;

    }
}
