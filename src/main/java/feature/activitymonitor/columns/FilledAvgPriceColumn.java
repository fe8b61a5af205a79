/*
 * Right-aligned order column showing an order's average fill price. Rows without an order, or
 * whose average price is not a valid number, show "-"; otherwise the price is formatted by the
 * session's price formatter from the order's contract details and price increment. Cells use the
 * shared PriceTextRenderer, which is given the row's contract and made non-opaque before the base
 * class prepares it.
 */
package feature.activitymonitor.columns;

import java.awt.Component;

import javax.swing.SwingConstants;
import javax.swing.table.TableCellRenderer;

import jclient.AppContext;
import jclient.ColumnRow;
import jclient.Contract2;
import jclient.Order;

import jcolumn.ColumnCategory;
import jcolumn.Layout;
import jcolumn.OrderColumn;
import jcolumn.PriceTextRenderer;

import jtable.basic.ColumnedTableModel;

import jutils.StringUtils;

import trader.common.tag.ActionTags;

public class FilledAvgPriceColumn extends OrderColumn {
    /**
     * Shown for rows without an order or without a valid average price.
     */
    private static final String EMPTY_VALUE = "-";

    public FilledAvgPriceColumn() {
        super(3274, ColumnCategory.DEFAULT);
        setAlignment(SwingConstants.RIGHT);
    }

    @Override
    public void init(AppContext ctx, Layout layout, int filterIndex) {
        // Passes the column's own id, the same number given to the constructor, in place of
        // filterIndex.
        super.init(ctx, layout, 3274);
        setHeaderText(ActionTags.AVG_PRICE_HEADER.getText());
        setDescription(ActionTags.AVG_PRICE_DESCRIPTION.getText());
    }

    @Override
    public final Object getValue(ColumnRow colRow) {
        return getAvgPrice(colRow);
    }

    /**
     * Does nothing when updates arrive.
     */
    public void ignoreUpdate(ColumnedTableModel table, Object colData, Object newColData) {
    }

    @Override
    public void prepareRenderer(ColumnedTableModel table, Object value, Component rendererComp, boolean isSelected,
            boolean hasFocus) {
        // Only applies when the component is a PriceTextRenderer; the value is then taken to be a
        // ColumnRow, and the adjustments happen before the base preparation.
        if (rendererComp instanceof PriceTextRenderer) {
            Contract2 contract = ((ColumnRow) value).getContract();
            ((PriceTextRenderer) rendererComp).updateEC(contract);
            ((PriceTextRenderer) rendererComp).setOpaqueLocal(false);
        }
        super.prepareRenderer(table, value, rendererComp, isSelected, hasFocus);
    }

    @Override
    public TableCellRenderer getRenderer(ColumnedTableModel table) {
        return PriceTextRenderer.getInstance();
    }

    private static Object getAvgPrice(ColumnRow colRow) {
        Order order = colRow.getOrder();
        if (order == null) {
            return EMPTY_VALUE;
        }
        // Checked before formatting, so the formatter only receives valid numbers.
        if (!StringUtils.isValidNumber(colRow.getOrder().getAvgPrice())) {
            return EMPTY_VALUE;
        }
        return formatAvgPrice(colRow);
    }

    private static String formatAvgPrice(ColumnRow colRow) {
        // Besides the price, the formatter receives the contract id, instrument, security type,
        // multiplier, the order's price increment and the contract's price magnifier.
        return getSession().getPriceFormatter().format(
                colRow.getOrder().getAvgPrice(),
                colRow.getOrder().getContract().getConid(),
                colRow.getOrder().getContract().getInstrument(),
                colRow.getOrder().getContract().getSecType(),
                colRow.getOrder().getContract().getMultiplier(),
                colRow.getOrder().getPriceIncrement(),
                colRow.getOrder().getContract().getPriceMagnifier());
    }
}
