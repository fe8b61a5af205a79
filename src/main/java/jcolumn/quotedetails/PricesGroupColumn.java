package jcolumn.quotedetails;

import java.awt.Font;
import java.awt.Rectangle;
import java.awt.event.MouseEvent;

import javax.swing.JComponent;

import jclient.AppContext;

import jcolumn.Column;
import jcolumn.ColumnContext;
import jcolumn.ColumnContextList;
import jcolumn.Columns;

import trader.common.tag.ActionTag;

/**
 * A column whose cell shows a group of values side by side, as sub-columns of equal width; a
 * click is told apart by the sub-column it lands on.
 */
public abstract class PricesGroupColumn extends Column {
    private final int groupWidth;
    private final Columns columns = new Columns();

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

    /** The sub-columns the group shows, left to right. */
    public Columns getColumns() {
        return columns;
    }

    /** Adds a line of a sub-column's tooltip to the group's tooltip; empty lines are left out. */
    protected void appendToolTip(StringBuilder sb, String text) {
        if (text == null || text.length() == 0) {
            return;
        }
        sb.append(sb.length() == 0 ? "<html>" : "<br>").append(text);
    }

    /** The table the group is shown in, as far as its cells need it. */
    public interface GroupTable {
        /** The font the table's cells start from. */
        Font getBaseFont();
    }

    /** The table of the group's cells: they start from the session's base font. */
    protected GroupTable getTable() {
        return () -> AppContext.getInstance().getBaseFont();
    }
}
