/*
 * Drag handler for a pane with two mirrored dividers: moving one sets the other to one minus its
 * position. Each divider is kept to its half of the pane and snaps to the outer edge or the middle
 * when within one divider unit of it. The snap result decides which glue flags are passed to
 * propagateDivider before the pane is laid out. On release, the two dividers get complementary
 * weights.
 */
package feature.integratedticket.multisplit;

import java.awt.Dimension;
import java.awt.event.MouseEvent;
import java.util.List;

public class TwoDividerDragHandler extends DividerDragHandler {

    public TwoDividerDragHandler(MultiSplitPane pane, SplitPanel node) {
        super(pane, node);
    }

    public void mouseDragged(MouseEvent e) {
        int index = pane.getDividers().indexOf(node);

        // calculate deltas
        Dimension size = pane.getContentSize();
        List dividers = pane.getDividers();
        if (dividers.size() > 2) {
            throw new RuntimeException(
                "This handler works only with two dividers"
            );
        }
        double availSize =
                AttributeWriter.sizeAlong(pane.getLayoutSize(), pane.getLayoutMode());
        double unit = pane.getDividerUnit()/availSize;
        double rangeFrom;
        double rangeTo;
        SplitPanel sibling;
        if (index==0) {
            rangeFrom = 0.0;
            // Each divider keeps to its half minus half a divider: size 8 over 400 gives 0.01, so
            // the ranges are 0 to 0.49 and 0.51 to 1.
            rangeTo   = 0.5 - pane.getDividerSize()/(2.0*availSize);
            sibling = (SplitPanel)dividers.get(1);
        } else {
            rangeFrom = 0.5 + pane.getDividerSize()/(2.0*availSize);
            rangeTo   = 1.0;
            sibling = (SplitPanel)dividers.get(0);
        }
        // The step is the pointer's x in the event divided by the content width, e.g. 6 over 300
        // is 0.02, whatever the layout mode.
        double delta = (double)e.getPoint().x/ size.width;

        if (delta < 0.0) { // left shift
            if (index == 1) {
                if (node.isGluedLeft()==true) {
                    return; // ignore mouse drag if one of separators
                }
            }
        }

        if (delta > 0.0) { // right shift
            if (index == 0) {
                if (node.isGluedRight()) {
                    return;
                }
            }
        }
        double newPosition = node.getPosition() + delta;

        int jam = 0;
        boolean jamLeft = false;
        // Within one unit of an end, the position snaps to that end; e.g. with unit 0.01, a first
        // divider at 0.485 snaps to 0.49. jamLeft marks both dividers at the outer edges, and jam
        // marks them meeting in the middle.
        if (newPosition < rangeFrom+unit) {
            newPosition = rangeFrom;
            if (index == 0) {
                jamLeft = true;
            } else {
                jam = 1;
            }
        }
        if (newPosition > rangeTo-unit) {
            newPosition = rangeTo;
            if (index == 1) {
                jamLeft = true;
            } else {
                jam = 1;
            }
        }
        double dif = Math.abs(node.getPosition() - newPosition);
        // Moves of 0.005 or less are dropped, so they cause no relayout.
        if (dif > 0.005) {
            pane.setDividerLocation(node, newPosition);
            pane.setDividerLocation(sibling, 1.0-newPosition);
            if (jamLeft) {
                pane.propagateDivider((SplitPanel)dividers.get(0), 0, true);
                pane.propagateDivider((SplitPanel)dividers.get(1), 1, true);
                pane.doLayout();
                return;
            }
            // Away from every end, all four glue flags are passed as false.
            if (jam==0) {
                // remove all separators
                pane.propagateDivider((SplitPanel)dividers.get(0), 0, false);
                pane.propagateDivider((SplitPanel)dividers.get(0), 1, false);
                pane.propagateDivider((SplitPanel)dividers.get(1), 0, false);
                pane.propagateDivider((SplitPanel)dividers.get(1), 1, false);
                pane.doLayout();
                return;
            }
            // When the dividers meet in the middle, side 1 of the first divider is passed as true
            // unless the second is already glued left.
            if (((SplitPanel)dividers.get(1)).isGluedLeft()==true) {
                pane.doLayout();
                return;
            }
            pane.propagateDivider((SplitPanel)dividers.get(0), 1, true);
            pane.doLayout();
        }
    }

    /**
     * Always the horizontal cursor, whatever the layout mode.
     */
    public void mouseEntered(MouseEvent e) {
        pane.setCursor(horizontalCursor);
    }

    public void mouseExited(MouseEvent e) {
        pane.setCursor(defaultCursor);
    }

    public void mouseReleased(MouseEvent e) {
        MultiSplitPane.applyDividerWeight(node, startWeight);
        // the sibling divider gets the complementary weight
        int index = pane.getDividers().get(0)==node ? 1 : 0;
        MultiSplitPane.applyDividerWeight(
            (SplitPanel)pane.getDividers().get(index),
            1.0-startWeight);
    }

}
