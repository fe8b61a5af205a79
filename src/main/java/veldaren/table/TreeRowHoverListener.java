/*
 * Selects the tree row nearest the mouse as the pointer moves, and on the first move turns on the
 * tree's hover state and repaints it. When the hovered row changes, the tooltip is hidden and the
 * tree's hover tracker is updated; drags only move the selection.
 */
package veldaren.table;

import java.awt.event.MouseEvent;
import java.awt.event.MouseMotionListener;

import javax.swing.tree.TreePath;

import feature.ui.TooltipSuppressor;

class TreeRowHoverListener implements MouseMotionListener {
    /**
     * -1 until a row has been selected.
     */
    private int lastRow;

    final SelectionTree owner;

    TreeRowHoverListener(SelectionTree tree)
    {
        owner = tree;
        lastRow = -1;
    }

    public void mouseMoved(MouseEvent e)
    {
        int prevRow = lastRow;
        updateHoverRow(e);
        if (!SelectionTree.isHoverActive(owner))
        {
            SelectionTree.setHoverActive(owner, true);
            owner.repaint();
        }
        if (lastRow == prevRow)
        {
            return;
        }
        TooltipSuppressor.hideTooltip();
        SelectionTree.getHoverTracker(owner).update();
    }

    public void mouseDragged(MouseEvent e)
    {
        updateHoverRow(e);
    }

    private void updateHoverRow(MouseEvent event)
    {
        int row = owner.getClosestRowForLocation(event.getX(), event.getY());
        if (lastRow == row)
        {
            return;
        }

        // A -1 row is skipped and lastRow kept, so mouseMoved sees no change.
        if (row > -1)
        {
            TreePath path = owner.getPathForRow(row);
            owner.setSelectionPath(path);
            lastRow = row;
        }
    }
}
