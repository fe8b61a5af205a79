/*
 * Column of width 50 showing each report's id under the label of ActionTags.op.
 */
package feature.oats.table.column;

import feature.oats.data.OatsReport;

import trader.common.tag.ActionTags;

public class ReportIdColumn extends AbstractReportColumn
{
    public static final int WIDTH = 50; 
    
    public String getHeaderText() { return ActionTags.op.getLabel(); }    
    @Override
    public int getWidth()           { return WIDTH; }
    
    @Override
    public String getText( OatsReport r)
    {
        String id = r.getId();
        boolean gf = AbstractIDColumn.guardFlag;
        // A null id becomes an empty string, so rendering and sorting see text instead of null.
        if ( !gf && id == null) {
            id = ""; 
        }
        return id;
    }
}
