/*
 * Scrolls the owner's scroll pane back to its minimum on both axes, and repaints the content only
 * if either bar actually moved.
 */
package feature.company.fundamentals.ui;

import javax.swing.BoundedRangeModel;

/** 重置滚动条任务 */
class ScrollResetTask implements Runnable {
    final LegRenderer owner;

    ScrollResetTask(LegRenderer owner) {
        this.owner = owner;
    }

    public void run() {
        boolean changed = false;
        BoundedRangeModel vRangle = LegRenderer.getScrollPane(this.owner).getVerticalScrollBar().getModel();
        // The comparison is made before setValue, so a bar at 40 with minimum 0 sets changed,
        // while one already at 0 leaves it as it was.
        changed |= vRangle.getValue() != vRangle.getMinimum();
        vRangle.setValue(vRangle.getMinimum());

        BoundedRangeModel hRangle = LegRenderer.getScrollPane(this.owner).getHorizontalScrollBar().getModel();
        changed |= hRangle.getValue() != hRangle.getMinimum();
        hRangle.setValue(hRangle.getMinimum());
        if ( changed ) {
            LegRenderer.getContent(this.owner).repaint();
        }
    }
}
