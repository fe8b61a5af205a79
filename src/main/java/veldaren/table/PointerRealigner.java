/*
 * Keeps the mouse pointer on the same list item after the list changes. create records the
 * provider's anchor item and the pointer's screen position before the change. realignPointer then
 * finds that item's new bounds and moves the pointer to the item's vertical middle, keeping the
 * recorded x.
 */
package veldaren.table;

import java.awt.AWTException;
import java.awt.Component;
import java.awt.MouseInfo;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.Robot;

import javax.swing.SwingUtilities;

import jutils.StringUtils;

public class PointerRealigner {

    private Object target;
    private Point lastPointerLocation;

    public static PointerRealigner create(ListFactory rowProvider)
    {
        PointerRealigner realigner = new PointerRealigner();
        realigner.capture(rowProvider);
        return realigner;
    }

    private void capture(ListFactory provider)
    {
        target = provider.getAnchorItem();
        lastPointerLocation = MouseInfo.getPointerInfo().getLocation();
    }

    public void realignPointer(ListFactory provider)
    {
        // No anchor item was recorded, so there is nothing to follow.
        if (target == null) return;

        Rectangle r = provider.getItemBounds(target);
        if (r != null)
        {
            // Example: item bounds at y=40 with height 20 give local y=50, converted to screen
            // coordinates next.
            Point adjustedCursorLocation = new Point(r.x, r.y + r.height / 2);
            SwingUtilities.convertPointToScreen(adjustedCursorLocation, provider.getComponent());

            Point newCursorLocation = new Point(lastPointerLocation.x, adjustedCursorLocation.y);
            // Converted back to component coordinates to check that it lies inside the component;
            // if not, the pointer stays where it is.
            SwingUtilities.convertPointFromScreen(newCursorLocation, provider.getComponent());
            Component activeComponent = provider.getComponent();
            boolean targetComponentActive = activeComponent.contains(newCursorLocation);

            if (targetComponentActive)
            {
                try
                {
                    Robot robotRealigner = new Robot();
                    robotRealigner.mouseMove(lastPointerLocation.x, adjustedCursorLocation.y);
                }
                catch (AWTException exc)
                {
                    // If Robot cannot be created, the error is logged and the pointer stays put.
                    StringUtils.logError("Error", exc);
                }
            }
        }
    }
}
