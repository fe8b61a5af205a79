package feature.oats.table.column;

import feature.oats.data.OatsReport;

import trader.common.tag.ActionTags;

/**
 * Shows the id of the order a report is about.
 */
public class ReportOrderColumn extends AbstractReportColumn
{
    public static final int WIDTH = 150;

    public String getHeaderText() { return ActionTags.ORDER_ID.getLabel(); }
    @Override
    public int getWidth()           { return WIDTH; }

    @Override
    public String getText( OatsReport r)
    {
        String id = r.getOrderId();
        // A missing order id shows as "", so the cell text is never null.
        return id == null ? "" : id;
    }
}
