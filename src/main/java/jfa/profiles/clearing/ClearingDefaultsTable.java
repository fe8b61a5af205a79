/*
 * A table for the clearing-defaults panel whose only change to JTable is a per-cell tooltip read
 * from the panel's model.
 */
package jfa.profiles.clearing;

import java.awt.event.MouseEvent;

import javax.swing.JTable;

class ClearingDefaultsTable extends JTable {
    final ClearingDefaultsPanel owner;

    ClearingDefaultsTable(ClearingDefaultsPanel clearingDefaultsPanel) {
        this.owner = clearingDefaultsPanel;
    }

    /**
     * Returns null when the pointer is over no row or no column, where rowAtPoint and
     * columnAtPoint give -1. Otherwise the model builds the tip for that cell.
     */
    @Override
    public String getToolTipText(MouseEvent mouseEvent) {
        int iRowAtPoint = rowAtPoint(mouseEvent.getPoint());
        boolean isFlip = AllocationClearingDefault.FLIP;
        int iColumnAtPoint = iRowAtPoint;
        if (!isFlip) {
            if (iColumnAtPoint == -1) {
                return null;
            }
            iColumnAtPoint = columnAtPoint(mouseEvent.getPoint());
        }
        if (iColumnAtPoint == -1) {
            return null;
        }
        return ClearingDefaultsPanel.modelOf(this.owner).getTooltipText(iRowAtPoint, iColumnAtPoint);
    }
}
