/*
 * Shows the cumulative size of a market depth row as a right-aligned column 60 pixels wide, with a
 * localized title and tooltip.
 */
package lannovio.columns;

import feature.integratedticket.marketdepth.MarketDepthItem;

import jclient.AppContext;
import jclient.ColumnRow;

import jcolumn.Layout;

import ji18n.Language;

public class DeepCumSizeColumn extends DeepColumn
{
    public DeepCumSizeColumn() {
        super(533, 1830);
        m_alignment = 4;
        m_width = 60;
    }
    
    @Override
    public Object getValue(ColumnRow cr)
    {
        if (!reverseMode && !(cr instanceof MarketDepthItem))
        {
            return null;
        }
        return ((MarketDepthItem) cr).getCumSize();
    }

    @Override
    public void initColumn(AppContext context, Layout type, int nameId) {
        // The fixed id 533 replaces the caller's value; the localized title and tooltip are set
        // after the base initialization.
        super.initColumn(context, type, 533);
        title = Language.get("Cum_Size");
        tooltip = Language.get("Cum_Size_Tip");
    }
}
