/*
 * Quantity column showing an order's total quantity together with its filled quantity. For rows
 * that have an order and are not aggregates, the rendered text is replaced: orders that hide fills
 * show only the quantity, others show quantity, "/" and the filled amount. The tooltip follows the
 * same split using labelled text. Highlighting is kept only for partially filled orders, and the
 * dependent fields are always the single field 3130.
 */
package feature.activitymonitor.columns;

import java.awt.Component;
import java.awt.event.MouseEvent;
import java.util.Collection;
import java.util.List;

import javax.swing.SwingConstants;

import jclient.AppContext;
import jclient.ColumnRow;

import jcolumn.ColumnCategory;
import jcolumn.Layout;
import jcolumn.QuantityColumn;

import jtable.basic.ColumnedTableModel;

import jutils.StringUtils;

import trader.common.tag.ActionTags;

public class OrderQuantityAndFillsColumn extends QuantityColumn {
    /**
     * One field id, returned for every row by getDependentFields.
     */
    private static final List TAG_LIST = StringUtils.asList(new Integer[]{Integer.valueOf(3130)});

    private static final String SEPARATOR = "/";
    private static final String ZERO_TEXT = "0";

    public OrderQuantityAndFillsColumn() {
        super(3131, ColumnCategory.DEFAULT);
        setAlignment(SwingConstants.RIGHT);
        setWidth(80);
    }

    @Override
    public void init(AppContext ctx, Layout layout, int filterIndex) {
        // Uses the column's own id in place of filterIndex.
        super.init(ctx, layout, getId());
        setHeaderText(ActionTags.QUANTITY_HEADER.getText());
        setDescription(ActionTags.QUANTITY_DESCRIPTION.getText());
    }

    @Override
    protected void customizeRenderer(Component comp, boolean isHovered,
                                    ColumnRow colRow, Object cellData) {
        String text = (String) cellData;
        // Aggregate rows and rows without an order keep the incoming cell text.
        if (colRow.getOrder() != null && !isAggregateRow(colRow)) {
            int quantity = colRow.getOrder().getTotalQuantity();
            if (colRow.getOrder().hidesFills()) {
                text = colRow.getContract().getQuantityFormatter().format(quantity);
            } else {
                // A quantity that is not positive shows as "0"; for example quantity 100 with
                // filled "40" gives "100/40", and quantity 0 gives "0/" followed by the normalized
                // filled value.
                String quantityText = quantity > 0 ? colRow.getContract().getQuantityFormatter().format(quantity) : ZERO_TEXT;

                String filledQnty = colRow.getOrder().getFilledQuantity(false);

                text = quantityText + SEPARATOR + StringUtils.normalize(filledQnty);
            }
        }
        super.customizeRenderer(comp, isHovered, colRow, text);
    }

    @Override
    public String getTooltip(ColumnedTableModel aModel, Object aValue, MouseEvent e) {
        ColumnRow colRow = (ColumnRow) aValue;

        // Aggregate and placeholder rows, and rows with no order, use the default tooltip.
        if (isAggregateRow(colRow) || colRow.getOrder() == null || colRow.getOrder().isPlaceholder()) {
            return super.getTooltip(aModel, colRow, e);
        }

        int quantity = colRow.getOrder().getTotalQuantity();
        // When fills are not shown, only the quantity is given, formatted even when zero.
        if (!colRow.getOrder().showsFills()) {
            return ActionTags.QUANTITY.getLabel(":") + " " + colRow.getContract().getQuantityFormatter().format(quantity);
        }

        // With fills shown, the quantity part is dropped when not positive, leaving only the fills
        // label and the filled value.
        String quantityTooltip = quantity > 0
                ? ActionTags.QUANTITY.getLabel(":") + " " + colRow.getContract().getQuantityFormatter().format(quantity)
                : null;

        String filled = colRow.getOrder().getFilledQuantity(false);
        String fillsLabel = ActionTags.FILLS.getLabel(":");
        String quantityLabel = quantityTooltip != null ? quantityTooltip + " " : "";
        // Unlike the cell text, the filled quantity is used here without normalizing.
        String tooltip = quantityLabel + fillsLabel + " " + filled;

        return tooltip;
    }

    @Override
    public boolean isHighlighted(ColumnedTableModel table, Object value) {
        // True only when the base class highlights the row and its order is partially filled; a
        // base highlight without a partial fill returns false.
        boolean result = super.isHighlighted(table, value);
        if (result) {
            ColumnRow colRow = (ColumnRow) value;
            if (colRow.getOrder().isPartiallyFilled()) {
                return true;
            }
        }
        return false;
    }

    @Override
    public Collection getDependentFields(ColumnRow row) {
        return TAG_LIST;
    }

    @Override
    public void renderFills(ColumnRow colRow, boolean withDecreasedWordWrap, Component comp) {
        super.renderFills(colRow, withDecreasedWordWrap, comp);
        // After the base rendering, the order's style is applied to the component using the row
        // style and styleFlags.
        applyOrderStyle(colRow.getOrder(), getRowStyle(), withDecreasedWordWrap, comp, styleFlags);
    }
}
