/*
 * Shows the size of a market depth row in a right-aligned column 30 pixels wide. In compact
 * layouts initColumn replaces the title and tooltip with a shorter label.
 */
package lannovio.columns;

import feature.integratedticket.marketdepth.MarketDepthItem;

import jclient.AppContext;
import jclient.ColumnRow;

import jcolumn.Layout;

import trader.common.tag.ActionTags;

public class DeepSizeColumn extends DeepColumn
{
    public DeepSizeColumn() {
        super(532, 1820);
        setAlignment(4);
        setWidth(30);
        setTitle(ActionTags.SIZE_TITLE.text());
        setTooltip(ActionTags.SIZE_TIP.text());
    }

    @Override
    public Object getValue(ColumnRow cr)
    {
        if (!reverseMode && !(cr instanceof MarketDepthItem))
        {
            return null;
        }
        return ((MarketDepthItem) cr).getSize();
    }

    @Override
    public void initColumn(AppContext context, Layout type, int nameType)
    {
        super.initColumn(context, type, 532);
        // When the layout is compact, the short size label is used as both title and tooltip,
        // replacing the title and tooltip set in the constructor.
        if (reverseMode || type != null)
        {
            if (type.isCompact())
            {
                setTitle(ActionTags.SIZE_LABEL.text());
                setTooltip(ActionTags.SIZE_LABEL.text());
            }
        }
    }
}
