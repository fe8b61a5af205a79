/*
 * Shows the price of a market depth row as a required, right-aligned column 35 pixels wide. The
 * title and tooltip are fixed in the constructor. Rendering uses the shared deep-column colouring
 * and then paints the cell from the row's data.
 */
package lannovio.columns;

import feature.integratedticket.marketdepth.MarketDepthItem;

import java.awt.Component;

import jclient.AppContext;
import jclient.ColumnRow;

import jcolumn.ColumnHelper;
import jcolumn.Layout;

import jtable.basic.ColumnedTableModel;

import trader.common.tag.ActionTags;

public class DeepPriceColumn extends DeepColumn
{
    private static final int PRICE_WIDTH = 35;

    public DeepPriceColumn() {
        super(531, 1810);
        // Title and tooltip are set here rather than in initColumn, so they exist before the
        // column is initialized.
        setAlignment(4);
        setWidth(PRICE_WIDTH);
        setTitle(ActionTags.PRICE_TITLE.text());
        setTooltip(ActionTags.PRICE_TIP.text());
    }

    @Override
    public Object getValue(ColumnRow item)
    {
        if (!reverseMode && !(item instanceof MarketDepthItem))
        {
            return null;
        }
        return ((MarketDepthItem) item).getPrice();
    }

    @Override
    public boolean isRequired() {
        // Marked required, so the price column is always kept.
        return true;
    }

    @Override
    public void prepareRenderer(ColumnedTableModel table, Object value, Component cell, boolean isSelected, boolean hasFocus)
    {
        super.prepareRenderer(table, value, cell, isSelected, hasFocus);
        // The value must be a ColumnRow or this cast throws; painting runs after the base
        // background is set.
        ColumnHelper.paint(cell, ((ColumnRow) value).getData());
    }

    @Override
    public void initColumn(AppContext context, Layout layout, int columnNameTag) {
        // Always uses id 531, the same as the first constructor argument.
        super.initColumn(context, layout, 531);
    }
}
