/*
 * Shows the name of a book entry as a left-aligned, required column. Tooltips come from an
 * AttributeWriter, which gets this column as its ColumnOwner. isMarketMaker tells market-maker
 * rows apart, with a looser rule while the shared reverse flag is set.
 */
package lannovio.columns;

import java.awt.event.MouseEvent;

import lannovio.BookItem;

import norveza.columns.AttributeWriter;
import norveza.columns.ColumnOwner;

import jclient.AppContext;
import jclient.ColumnRow;

import jcolumn.Layout;

import jtable.basic.ColumnedTableModel;

import trader.common.tag.ActionTags;

public class DeepMMNameColumn extends DeepColumn implements ColumnOwner
{
    /**
     * Transient, so Java serialization skips it; the constructor creates it.
     */
    private transient AttributeWriter tooltipProvider;

    public DeepMMNameColumn() {
        super(530, 1800);
        m_alignment = 2;
        m_width = 60;
        title = ActionTags.MM_NAME.text();
        tooltip = ActionTags.MM_TIP.text();
        tooltipProvider = new AttributeWriter();
    }

    @Override
    public Object getValue(ColumnRow columnRow) {
        // The cell value is the same label getLabel returns, so the displayed text and the label
        // stay identical.
        return getLabel(columnRow);
    }

    public String getLabel(Object object)
    {
        if (!reverseMode && !(object instanceof BookItem))
        {
            return null;
        }
        return ((BookItem) object).getName();
    }

    public boolean isMarketMaker(Object object)
    {
        // In reverse mode any BookItem counts as a market maker; otherwise the item's own
        // isMarketMaker must also be true.
        if (reverseMode)
        {
            return object instanceof BookItem;
        }
        return object instanceof BookItem && ((BookItem) object).isMarketMaker();
    }

    @Override
    public boolean isRequired() {
        // Returning true keeps this column in the table.
        return true;
    }

    @Override
    public void initColumn(AppContext context, Layout layout, int nameId) {
        super.initColumn(context, layout, 530);
    }

    @Override
    public String getTooltip(ColumnedTableModel table, Object cell, MouseEvent event)
    {
        // Passes this column as the owner, so the writer can call back into getLabel and
        // isMarketMaker for the hovered cell.
        return tooltipProvider.tooltipFor(this, cell, event);
    }
}
