package feature.oats.table.column;

import feature.oats.data.DeskReport;
import feature.oats.data.ReportRecord;

import trader.common.tag.ActionTag;
import trader.common.tag.ActionTags;

/**
 * When the desk received the order.
 */
public class DeskReceiveDateColumn extends AbstractIDColumn
{
    public static final int DEFAULT_WIDTH = 150;

    @Override
    public int getWidth() { return DEFAULT_WIDTH; }

    protected ActionTag getTag() { return ActionTags.RECEIVE_DATE; }

    protected Comparable getSortKey( ReportRecord r)
    {
        // Only for desk report tables; the key is the receive date value itself, not its shown
        // text.
        DeskReport report = (DeskReport) r;
        return report.getReceiveDate();
    }
}
