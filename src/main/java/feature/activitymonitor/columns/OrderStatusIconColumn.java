/*
 * Narrow status column showing only an icon for each order. getValue returns the icon
 * OrderStatusIcons gives for the order and its status, or null when the row has no order, and
 * customizeRenderer places it on the label. Tooltip text comes from PlainStatusColumn using the
 * row's order and the column's status flags; as a StatusTextProvider the column returns no text of
 * its own.
 */
package feature.activitymonitor.columns;

import java.awt.Component;
import java.awt.event.MouseEvent;

import javax.swing.Icon;
import javax.swing.JLabel;
import javax.swing.SwingConstants;
import javax.swing.table.TableCellRenderer;

import jclient.AppContext;
import jclient.ColumnRow;
import jclient.Order;

import jcolumn.ColumnCategory;
import jcolumn.Layout;
import jcolumn.OrderColumn;
import jcolumn.OrderStatusIcons;
import jcolumn.StatusTextProvider;
import jcolumn.composite.PlainStatusColumn;

import jtable.basic.ColumnedTableModel;
import jtable.basic.TextRenderer;

import trader.common.tag.ActionTags;

public class OrderStatusIconColumn extends OrderColumn implements StatusTextProvider {

    public OrderStatusIconColumn() {
        super(3692, ColumnCategory.STATUS);
        setWidth(40);
        setAlignment(SwingConstants.LEFT);
    }

    @Override
    public String getStatusText(Order order) {
        // Always null, so this provider supplies no status text.
        return null;
    }

    @Override
    public void init(AppContext ctx, Layout layout, int filterIndex) {
        // Sets only the header and description texts.
        setHeaderText(ActionTags.STATUS_HEADER.getText());
        setDescription(ActionTags.STATUS_DESCRIPTION.getText());
    }

    @Override
    public TableCellRenderer getRenderer(ColumnedTableModel table) {
        // Every table gets the same shared TextRenderer instance.
        return TextRenderer.INSTANCE;
    }

    @Override
    public String getTooltip(ColumnedTableModel table, Object value, MouseEvent e) {
        return PlainStatusColumn.getStatusText(table, orderOf((ColumnRow) value), value, getStatusFlags());
    }

    @Override
    public final Object getValue(ColumnRow colRow) {
        return getStatusIcon(colRow);
    }

    @Override
    public void ignoreUpdate(ColumnedTableModel table, Object colData, Object newColData) {
    }

    @Override
    protected void customizeRenderer(Component comp, boolean isHovered,
                                    ColumnRow colRow, Object cellData) {
        // Only an Icon is set, and rows without an order return null. Because the renderer may be
        // shared, the icon is cleared for such rows so a reused label keeps no earlier row's icon.
        if (comp instanceof JLabel) {
            ((JLabel) comp).setIcon(cellData instanceof Icon ? (Icon) cellData : null);
        }
    }

    /**
     * Gives null for rows without an order; otherwise the icon is looked up from the order and its
     * current status, with the last flag set to false.
     */
    private static Icon getStatusIcon(ColumnRow colRow) {
        Order order = colRow.getOrder();
        if (order == null) {
            return null;
        }
        return OrderStatusIcons.getIcon(colRow.getOrder(), colRow.getOrder().getStatus(), false);
    }

}
