package veldaren.plaf;

import java.awt.Component;
import java.awt.Graphics;

/**
 * The workstation's table header look with a hook for each header cell painted: before a cell's
 * renderer is stamped it gets the header font and the column's foreground.
 */
public class JtsTableHeaderUI extends JtsLFTableHeaderUI {

    /**
     * Prepares the renderer of the header cell of the column for painting.
     * @param mouseX the mouse position over the header, -1 when the mouse is elsewhere
     * @param lastColumn the index of the header's last column
     */
    public void paintHeaderCell(Component comp, Graphics g, int column, int mouseX, int mouseY, int lastColumn) {
        // A null renderer has nothing to prepare.
        if (comp == null) {
            return;
        }
        // Every column gets the same header font, but the foreground colour is chosen per column.
        comp.setFont(getHeaderFont());
        comp.setForeground(getHeaderForeground(column));
    }
}
