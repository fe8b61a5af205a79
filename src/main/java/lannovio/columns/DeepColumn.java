/*
 * Base class for the read-only columns of the market depth table. Each subclass reads one field of
 * a depth row, and this class turns off editing and sorting and colours cells from the table. The
 * static reverseMode flag is shared by every deep column. prepareRenderer flips AppFlags.toggle
 * while that flag is set, and DeepMinTradeSizeColumn.initColumn reads the toggle to invert the
 * flag again.
 */
package lannovio.columns;

import java.awt.Color;
import java.awt.Component;

import lannovio.FundamentalsSubscriber;

import jcolumn.ColumnCategory;
import jcolumn.TickerColumn;

import jtable.basic.ColumnedTableModel;

import mivalia.DontObfuscate;

import obtator.jutils.AppFlags;
import obtator.jutils.ColorUtils;

public abstract class DeepColumn extends TickerColumn implements DontObfuscate
{
    /**
     * Static, so a change from any column or caller affects every deep column at once.
     */
    public static boolean reverseMode;

    public DeepColumn(int columnDefNameType, int columnDataNameType) {
        super(columnDefNameType, columnDataNameType, ColumnCategory.TICKER);
        setAlignment(lannovio.FundamentalsSubscriber.subscribed);
    }

    @Override
    public boolean isEditable(ColumnedTableModel table, Object cell) {
        return false;
    }

    @Override
    public boolean isSortable() {
        return false;
    }

    @Override
    public void prepareRenderer(ColumnedTableModel table, Object value, Component cell, boolean isSelected, boolean hasFocus)
    {
        // The flag is read once before the base call, so both branches below see the same value.
        boolean reverse = reverseMode;
        super.prepareRenderer(table, value, cell, isSelected, hasFocus);
        // The table passed in must also be a FundamentalsSubscriber, or this cast throws
        // ClassCastException.
        FundamentalsSubscriber fundamentalsSubscriber = (FundamentalsSubscriber) table;
        Color handler = FundamentalsSubscriber.handler;
        Color color = fundamentalsSubscriber.getColorFor(table.valueAt(value));

        if (!reverse)
        {
            // Selected rows get a lightened version of the colour the table gives for the value.
            if (isSelected)
            {
                color = ColorUtils.lighten(color);
            }
            cell.setBackground(color);
            setTitle(fundamentalsSubscriber.getSubscription());
        }

        if (reverse)
        {
            // Each render in reverse mode flips the shared toggle, so two renders leave it as it
            // was.
            obtator.jutils.AppFlags.toggle = !obtator.jutils.AppFlags.toggle;
        }
    }

    @Override
    public final void setValue(ColumnedTableModel table, Object object, Object value)
    {
    }
}
