/*
 * Positions a target component at a corner of an anchor component each time a resize event
 * arrives. The bounds are computed in the anchor's coordinates and converted into the window's
 * coordinates before being applied.
 */
package trader.common;

import java.awt.Component;
import java.awt.Dimension;
import java.awt.Rectangle;
import java.awt.Window;
import java.awt.event.ComponentAdapter;
import java.awt.event.ComponentEvent;

import javax.swing.JComponent;
import javax.swing.SwingUtilities;

class CornerAligner extends ComponentAdapter {

    final JComponent target;
    final Component anchor;
    final boolean alignRight;
    final int xOffset;
    final int yOffset;
    final Window window;

    CornerAligner(final JComponent target, final Component anchor,
                  final boolean alignRight, final int xOffset,
                  final int yOffset, final Window window) {
        super();
        this.target = target;
        this.anchor = anchor;
        this.alignRight = alignRight;
        this.xOffset = xOffset;
        this.yOffset = yOffset;
        this.window = window;
    }

    /**
     * With `alignRight` the target sits at the top-right corner; otherwise it sits at the
     * bottom-right corner. For an anchor of 400x300, a preferred size of 100x20 and offsets 10 and
     * 5, these give (290,5) and (290,275).
     */
    @Override
    public void componentResized(final ComponentEvent e) {
        final Dimension tds = this.target.getPreferredSize();
        final Dimension dsd = this.anchor.getSize();

        /*
         * Move in relation to parent size. Done with rectangle
         * to avoid having to convert points.
         */
        Rectangle newBounds;
        if (alignRight)
            newBounds =
                new Rectangle(dsd.width - tds.width - this.xOffset,
                              this.yOffset, tds.width, tds.height); else
            newBounds =
                new Rectangle(dsd.width - tds.width - this.xOffset,
                              dsd.height - tds.height - this.yOffset,
                              tds.width, tds.height);
        // `setBounds` is interpreted in the target's parent coordinates. Converting to the window
        // assumes the target's parent shares the window's origin.
        newBounds =
                SwingUtilities.convertRectangle(this.anchor, newBounds,
                                                this.window);
        this.target.setBounds(newBounds);
    }


}
