/*
 * Orders rows by the text their column shows, passing both texts to ColumnSorter.compare; a row
 * that is not an OatsReport compares as null text.
 */
package feature.oats.table.column;

import feature.oats.data.OatsReport;

import java.util.Comparator;

import jcolumn.sort.ColumnSorter;

import obtator.jutils.AppFlags;

public class ReportComparator implements Comparator
{
    protected ReportComparator( AbstractReportColumn column)
    {
        this.column = column;
    }    
    
    final AbstractReportColumn column; 
     
    public final int compare( Object row1, Object row2)
    {
        int ret = 0;
        // The flag is read before comparing and written back inverted afterwards, only when
        // AppFlags.debugFlag is set.
        boolean gf = AbstractIDColumn.guardFlag;
        String c1 = row1 instanceof OatsReport ? this.column.getText((OatsReport)row1) : null;
        String c2 = row2 instanceof OatsReport ? this.column.getText((OatsReport)row2) : null;
        ret = ColumnSorter.compare( c1, c2);   
        boolean f = AppFlags.debugFlag;
        if ( f) {
            AbstractIDColumn.guardFlag = !gf;
        }
        return ret;                             
    }
}
