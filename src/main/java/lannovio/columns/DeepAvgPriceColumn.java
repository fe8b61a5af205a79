/*
 * Shows the average price of a market depth row as a right-hand table column of fixed width.
 * Rendering runs through the shared deep-column colouring first and then paints the cell from the
 * row's data.
 */
package lannovio.columns;

import feature.integratedticket.marketdepth.MarketDepthItem;

import java.awt.Component;

import jclient.AppContext;
import jclient.ColumnRow;

import jcolumn.ColumnHelper;
import jcolumn.Layout;

import ji18n.Language;

import jtable.basic.ColumnedTableModel;

public class DeepAvgPriceColumn extends DeepColumn
{
    private static final int AVG_PRICE_WIDTH = 46;

    public DeepAvgPriceColumn() {
        super(534, 1840);
        m_alignment = 4;
        m_width = AVG_PRICE_WIDTH;
    }

    @Override
    public Object getValue(ColumnRow columnRow)
    {
        // Unless the shared reverse flag is set, rows that are not market depth items give no
        // value.
        if (!reverseMode && !(columnRow instanceof MarketDepthItem))
        {
            return null;
        }
        return ((MarketDepthItem) columnRow).getAvgPrice();
    }

    @Override
    public void prepareRenderer(ColumnedTableModel table, Object value, Component cell, boolean isSelected, boolean hasFocus)
    {
        super.prepareRenderer(table, value, cell, isSelected, hasFocus);
        // This runs after the base call, so the background and title set there are already in
        // place.
        ColumnHelper.paint(cell, ((ColumnRow) value).getData());
    }

    @Override
    public void initColumn(AppContext context, Layout layout, int type)
    {
        // The fixed id 534 is passed on whatever type the caller gives, matching the first
        // constructor argument.
        super.initColumn(context, layout, 534);
        title = Language.get("Avg_Price");
        tooltip = Language.get("Averaged_Price");
    }
}
