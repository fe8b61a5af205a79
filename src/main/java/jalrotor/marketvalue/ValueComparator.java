/*
 * Orders market value rows by one column's value, and accepts either SummaryRow objects or
 * PositionNode rows. It gets each row's text for the column id, either from the summary row or by
 * formatting the node's position with ValueFormatter. It then compares required columns as strings
 * and all other columns numerically.
 */
package jalrotor.marketvalue;

import jalrotor.summary.SummaryRow;

import java.util.Comparator;

import jcolumn.sort.ColumnSorter;

import jutils.StringUtils;

import trader.portfolio.ValueFormatter;

public class ValueComparator implements Comparator
{
    final MarketValueColumn column;

    public ValueComparator(MarketValueColumn col)
    {
        column = col;
    }

    public final int compare(Object obj1, Object obj2)
    {
        String txt1 = null;
        String txt2 = null;
        // The type of obj1 chooses the path; if obj2 is of the other type, its text becomes null.
        if(obj1 instanceof SummaryRow)
        {
            txt1 = ((SummaryRow) obj1).getValue(MarketValueColumn.getColumnId(column));
            txt2 = (obj2 instanceof SummaryRow) ? ((SummaryRow) obj2).getValue(MarketValueColumn.getColumnId(column)) : null;
        } else
        {
            Object rowKey1 = (obj1 instanceof PositionNode) ? ValueFormatter.format(MarketValueColumn.getColumnId(column), ((PositionNode) obj1).getPosition(), false) : null;
            Object rowKey2 = (obj2 instanceof PositionNode) ? ValueFormatter.format(MarketValueColumn.getColumnId(column), ((PositionNode) obj2).getPosition(), false) : null;
            txt1 = (String)rowKey1;
            txt2 = (String)rowKey2;
        }
        if(column.isRequired())
            return ColumnSorter.compareStrings(txt1, txt2);
        // Null, empty or unparsable text becomes Double.MAX_VALUE, so such rows sort after every
        // number in ascending order; for example, "12.5" against "" gives -1.
        double val1 = parseValue(txt1);
        double val2 = parseValue(txt2);

        int returnValue = 0;
        if(val1 > val2)
            returnValue = 1;
        else
            if(val1 == val2)
                returnValue = 0;
            else
                returnValue = -1;
        // The result is 1 when the first value is larger, -1 when the second is larger, and 0
        // otherwise.
        if(returnValue > 0)
            return 1;
        if(val2 > val1)
            returnValue = 1;
        else
            if(val2 == val1)
                returnValue = 0;
            else
                returnValue = -1;
        if(returnValue > 0)
            return -1;
        else
            return 0;
    }

    private double parseValue(String str)
    {
        double d = Double.MAX_VALUE;
        try
        {
            if(!MarketValueColumn.flag)
            {
                if(StringUtils.isNotEmpty(str))
                    d = StringUtils.parseDouble(str);
            }else
            {
                d = StringUtils.parseDouble(str);
            }
        }
        catch(Exception exception) { }
        return d;
    }
}
