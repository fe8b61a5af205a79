/*
 * Turns mouse drags on one divider of a MultiSplitPane into moves measured as fractions of the
 * pane's layout size along its axis. mousePressed records the divider's weight and the pointer's
 * coordinate. Each mouseDragged turns the pixel change since the last event into a fraction,
 * checks that some divider can still move that way, and hands the shift to the pane before
 * relaying it out. mouseReleased passes the recorded weight to applyDividerWeight, and entering
 * and exiting switch the pane's resize cursor.
 */
package feature.integratedticket.multisplit;

import java.awt.Cursor;
import java.awt.Dimension;
import java.awt.Point;
import java.awt.event.MouseEvent;

import javax.swing.event.MouseInputAdapter;

public class DividerDragHandler extends MouseInputAdapter {

    protected static final Cursor horizontalCursor
    = Cursor.getPredefinedCursor(Cursor.E_RESIZE_CURSOR);
    protected static final Cursor verticalCursor
    = Cursor.getPredefinedCursor(Cursor.S_RESIZE_CURSOR);
    protected static final Cursor defaultCursor
    = Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR);

    protected final SplitPanel node;
    protected final MultiSplitPane pane;
    /**
     * Weight at press time, handed to applyDividerWeight on release.
     */
    protected double startWeight;
    /**
     * Divider origin plus pointer coordinate along the axis, taken at the last press or drag
     * event.
     */
    private int startOffset;

    public DividerDragHandler(MultiSplitPane pane, SplitPanel node) {
        this.pane = pane;
        this.node = node;
    }

    public void mouseDragged(MouseEvent e) {

        // calculate deltas
        double availSize = getAvailableSize();
        if (availSize==0D) {
            return; // avoid divide by zero
        }
        // The offset is updated here even if the move is then refused, so a refused step is not
        // added to the next one.
        double delta = computeDelta(e);

        if (!canMove(delta, e.getPoint())) {
            // ignore if the cursor pointing in direction impossible to move
            return;
        }

        if (delta > 0.0) { // dragging to right
            shiftForward(availSize, delta);
        } else {
            shiftBackward(availSize, delta);
        }

        pane.doLayout();

    }

    private boolean canMove(double delta, Point p) {
        // True only when the delta and the pointer's coordinate in the event have the same sign;
        // e.g. delta 5 with the pointer at 3 moves, with the pointer at -2 it is ignored, and zero
        // for either blocks the move.
        return delta*AttributeWriter.coordinateAlong(p, pane.getLayoutMode()) > 0.0;
    }

    private double getAvailableSize() {
        return (double)
            AttributeWriter.sizeAlong(pane.getLayoutSize(), pane.getLayoutMode());
    }

    private double computeDelta(MouseEvent e) {
        Dimension size = pane.getLayoutSize();
        int mode = pane.getLayoutMode();
        if (AttributeWriter.sizeAlong(size, mode) == 0.0) {
            return 0.0D;
        }

        int current = AttributeWriter.coordinateAlong(node.getLocation(), mode);
        current += AttributeWriter.coordinateAlong(e.getPoint(), mode);
        // Example: origin 100 and pointer 4 give 104, and after a press that stored 98 the delta
        // is 6.
        int delta = current - startOffset;
        startOffset = current;
        return delta;
    }

    protected void shiftForward(double availableSize, double delta) {
        // Pixels become fractions: a delta of 10 over 500 available is 0.02, and a divider size of
        // 5 is 0.01.
        double fraction = delta / availableSize;
        double dividerFraction = pane.getDividerSize() / availableSize;

        double oldDividerLocation = node.getPosition();
        double newDividerLocation = node.getPosition() + fraction;
        int index = pane.getDividers().indexOf(node);
        double unit = pane.getDividerUnit() / availableSize;  // in fractions
        double sensitivity = pane.getDividerUnit() / availableSize;
        // Nothing is hidden or fired when no divider from here on can move forward.
        if (!hasRoomToShift(fraction, true)) {
            return; // rule not satisfied
        }

        // The first visible divider hides only its left button; later ones switch their one-touch
        // buttons off.
        if (pane.hasVisiblePredecessor(node)) {
            node.setOneTouchVisible(false);
        } else {
            // hide left button
            node.setLeftButtonVisible(false);
        }
        // number of following dividers
        int cnt = (pane.getDividers().size()-index-1);
        // The last argument is the span left after the following dividers: two of them at 0.01
        // each give 0.98.
        pane.shiftDividersUp(availableSize, delta, fraction, dividerFraction,
                            newDividerLocation, index, unit, sensitivity,
                            cnt, 1.0-cnt*dividerFraction, node);
        // The old and new values are the positions computed before the shift, not read back from
        // the pane.
        pane.firePropertyChange(
                "dividerLocation",
                oldDividerLocation, newDividerLocation);
    }

    protected void shiftBackward(double availableSize, double delta) {
        double fraction = delta / availableSize;
        double dividerFraction = pane.getDividerSize() / availableSize;

        double oldDividerLocation = node.getPosition();
        double newDividerLocation = node.getPosition() + fraction;
        int index = pane.getDividers().indexOf(node);
        double unit = pane.getDividerUnit() / availableSize;  // in fractions
        double sensitivity = pane.getDividerUnit() / availableSize;
        if (!hasRoomToShift(fraction, false)) {
            return; // rule not satisfied
        }
        // hide right button
        node.setRightButtonVisible(false);
        // Here the count and span are those of the preceding dividers: index 2 at 0.01 each passes
        // 2 and 0.02.
        pane.shiftDividersDown(availableSize, delta, fraction, dividerFraction,
                        newDividerLocation, index, unit, sensitivity,
                        index, index*dividerFraction, node);
        pane.firePropertyChange(
                "dividerLocation",
                oldDividerLocation, newDividerLocation);
    }

    /**
     * Checks whether this divider or any following one is free
     * to move in the given direction.
     * @param delta fraction to move (not used).
     * @param forward flag showing direction of move.
     * @return true if can move, false otherwise.
     */
    protected boolean hasRoomToShift(double delta, boolean forward) {
        int index = pane.getDividers().indexOf(node);
        // Dividers before this one are never checked, so only this divider and those after it can
        // free the move.
        for (int i = index; i<pane.getDividers().size(); i++) {
            SplitPanel s = (SplitPanel)pane.getDividers().get(i);
            if (forward) {
                if (!s.isGluedRight()) {
                    return true; // got free divider
                }
            } else {
                if (!s.isGluedLeft()) {
                    return true; // got unglued left divider
                }
            }
        }
        return false;
    }

    public void mousePressed(MouseEvent e) {
        startWeight = node.getPosition();
        startOffset = AttributeWriter.coordinateAlong(
                            node.getLocation(),
                            pane.getLayoutMode()
                        )
                        + AttributeWriter.coordinateAlong(
                            e.getPoint(),
                            pane.getLayoutMode()
                        );
    }

    public void mouseReleased(MouseEvent e) {
        MultiSplitPane.applyDividerWeight(node, startWeight);
    }

    public void mouseEntered(MouseEvent e) {
        // Mode 1 gets the east-west resize cursor and every other mode the north-south one; the
        // cursor is set on the whole pane.
        if (pane.getLayoutMode()==1) {
            pane.setCursor(horizontalCursor);
            return;
        }
        pane.setCursor(verticalCursor);
    }

    public void mouseExited(MouseEvent e) {
        pane.setCursor(defaultCursor);
    }

}
