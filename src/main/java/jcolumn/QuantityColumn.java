package jcolumn;

import java.awt.Component;
import java.awt.Font;
import java.util.Collection;
import java.util.Collections;

import javax.swing.SwingConstants;

import jclient.ColumnRow;
import jclient.Order;

import jtable.basic.ColumnedTableModel;

/**
 * A column of order quantities, right-aligned: the order's total quantity in the contract's
 * quantity format. The cell of a working order is highlighted, and the fills are drawn in the
 * order's style.
 */
public class QuantityColumn extends Column {

    /** Makes applyOrderStyle draw a partly filled order in bold. */
    public static final int BOLD_PARTIAL = 1;

    /** The flags the order's style is drawn with; bold partly filled orders by default. */
    protected int styleFlags = BOLD_PARTIAL;

    public QuantityColumn(int id, ColumnContext category) {
        super(id, new ColumnContextList(category));
        setAlignment(SwingConstants.RIGHT);
    }

    /** The order's total quantity; empty for rows without an order and for group rows. */
    @Override
    public Object getDisplayValue(ColumnRow row) {
        // The row itself must not be null; only its order may be missing.
        Order order = row.getOrder();
        if (order == null || isAggregateRow(row)) {
            return "";
        }
        return row.getContract().getQuantityFormatter().format(order.getTotalQuantity());
    }

    /** True for the rows that sum up a group of orders. */
    protected boolean isAggregateRow(ColumnRow row) {
        return row.isGroupRow();
    }

    /** The cell of a working order is highlighted. */
    public boolean isHighlighted(ColumnedTableModel table, Object value) {
        if (!(value instanceof ColumnRow)) {
            return false;
        }
        Order order = ((ColumnRow) value).getOrder();
        return order != null && order.isWorking();
    }

    /** The fields of the row whose change updates the cell; none beyond the row's own. */
    public Collection getDependentFields(ColumnRow row) {
        // Collections.EMPTY_LIST is immutable, so callers must not add to it.
        return Collections.EMPTY_LIST;
    }

    /**
     * Draws the fills part of the cell in the cell's font; with decreased word wrap the font is
     * one point smaller, so "quantity/fills" fits the column.
     */
    public void renderFills(ColumnRow row, boolean withDecreasedWordWrap, Component comp) {
        Font font = comp.getFont();
        // The size is taken from the current font, so 10 points become 9.
        if (font != null && withDecreasedWordWrap) {
            comp.setFont(font.deriveFont(font.getSize2D() - 1f));
        }
    }

    /** The style the rows are drawn in: the session's display style. */
    protected int getRowStyle() {
        return getDisplayStyle();
    }

    /**
     * Draws the order in its style: with BOLD_PARTIAL in the flags, a partly filled order is bold,
     * any other order plain. Nothing changes for a row without an order.
     */
    protected void applyOrderStyle(Order order, int rowStyle, boolean withDecreasedWordWrap, Component comp,
            int flags) {
        Font font = comp.getFont();
        // Without a font there is nothing to derive a style from, so the cell is left as it is.
        if (order == null || font == null) {
            return;
        }
        // Both the BOLD_PARTIAL flag and a partial fill are needed for bold.
        boolean bold = (flags & BOLD_PARTIAL) != 0 && order.isPartiallyFilled();
        // The bold bit is cleared for every other order, so bold left on a reused component from
        // an earlier row goes away. Italic is kept in both cases.
        comp.setFont(font.deriveFont(bold ? font.getStyle() | Font.BOLD : font.getStyle() & ~Font.BOLD));
    }
}
