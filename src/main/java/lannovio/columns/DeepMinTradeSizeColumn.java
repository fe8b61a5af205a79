/*
 * Shows the minimum trade size of a market depth row. initColumn can invert the shared reverse
 * flag depending on AppFlags.toggle, which DeepColumn.prepareRenderer flips while reverse mode is
 * on.
 */
package lannovio.columns;

import feature.integratedticket.marketdepth.MarketDepthItem;

import jclient.AppContext;
import jclient.ColumnRow;

import jcolumn.Layout;

import trader.common.tag.ActionTags;

import obtator.jutils.AppFlags;

public class DeepMinTradeSizeColumn extends DeepColumn
{
    public DeepMinTradeSizeColumn() {
        super(535, 1841);
        setAlignment(4);
        setWidth(60);
    }

    @Override
    public void initColumn(AppContext context, Layout layout, int index)
    {
        // The flag is saved before the base initialization, so the inversion below works from the
        // value the column started with.
        boolean oldReverseMode = reverseMode;
        super.initColumn(context, layout, 535);

        setTitle(ActionTags.MIN_TRADE_TITLE.text());
        setTooltip(ActionTags.MIN_TRADE_TIP.text());

        if (AppFlags.toggle)
        {
            // With the toggle set, the flag ends as the opposite of the saved value. For example,
            // false before initialization gives true, whatever the base call did. The change
            // reaches every deep column.
            reverseMode = !oldReverseMode;
        }
    }

    @Override
    public Object getValue(ColumnRow item)
    {
        if (!reverseMode && !(item instanceof MarketDepthItem))
        {
            return null;
        }
        return ((MarketDepthItem) item).getMinTradeSize();
    }
}
