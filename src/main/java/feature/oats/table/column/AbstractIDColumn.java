/*
 * Base for read-only text columns whose cell text and sort order both come from a
 * subclass-supplied sort key on a ReportRecord, with the header taken from the subclass's
 * ActionTag label.
 */
package feature.oats.table.column;

import feature.oats.data.ReportRecord;

import java.awt.Component;
import java.util.Comparator;

import jcolumn.sort.SortSpec;
import jcolumn.sort.TickBase;

import jtable.basic.ColumnedTableModel;
import jtable.basic.NonEditableColumn;
import jtable.basic.TextRenderer;

import jutils.StringUtils;

import trader.common.tag.ActionTag;

public abstract class AbstractIDColumn extends NonEditableColumn
    implements TickBase
{
    /**
     * One comparator per column instance, returned for every SortSpec.
     */
    private final Comparator COMPARATOR = new IDComparator( this);
    public String getHeaderText() { return getTag().getLabel(); }    
    public Comparator getComparator( SortSpec source) { return this.COMPARATOR; }    
    
    public void renderCell( ColumnedTableModel model, Object data, Component comp, boolean sel, boolean focus)
    {
        ((TextRenderer)comp).setText( StringUtils.asText( getSortKey( (ReportRecord) data)));
    }
    
    protected abstract Comparable getSortKey( ReportRecord r);    
    protected abstract ActionTag getTag();
    
    /**
     * Read by ReportIdColumn, AbstractReportColumn and ReportComparator, and flipped by
     * ReportComparator when AppFlags.debugFlag is set.
     */
    public static boolean guardFlag = false;    
}
