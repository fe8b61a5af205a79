package jcolumn.quotedetails;

import java.awt.Rectangle;
import java.awt.event.MouseEvent;

import javax.swing.JComponent;

import jcolumn.Column;
import jcolumn.ColumnContext;
import jcolumn.ColumnContextList;

import trader.common.tag.ActionTag;

/**
 * A column whose cell shows a group of values side by side, as sub-columns of equal width; a
 * click is told apart by the sub-column it lands on.
 */
public abstract class PricesGroupColumn extends Column {
    private final int groupWidth;

    protected PricesGroupColumn(int id, int groupWidth, ColumnContext context) {
        super(id, 0, new ColumnContextList(context));
        this.groupWidth = Math.max(1, groupWidth);
    }

    /** The number of sub-columns. */
    public int getGroupWidth() {
        return groupWidth;
    }

    /** The action the group stands for in menus; null for none. */
    public ActionTag getActionTag() {
        return null;
    }

    /** The sub-column under the mouse, from 0; -1 when the mouse is outside the cell. */
    protected int findColumnAt(JComponent c, MouseEvent e, Rectangle cellBounds) {
        int x = e.getX() - cellBounds.x;
        if (x < 0 || x >= cellBounds.width || cellBounds.width <= 0) {
            return -1;
        }
        return x * groupWidth / cellBounds.width;
    }
}
