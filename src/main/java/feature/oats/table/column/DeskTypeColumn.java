package feature.oats.table.column;

import feature.oats.data.DeskReport;
import feature.oats.data.ReportRecord;

import trader.common.tag.ActionTag;
import trader.common.tag.ActionTags;

/**
 * The type of the desk that received the order.
 */
public class DeskTypeColumn extends AbstractIDColumn
{
    public static final int DEFAULT_WIDTH = 80;

    @Override
    public int getWidth() { return DEFAULT_WIDTH; }

    protected ActionTag getTag() { return ActionTags.DESK_TYPE; }

    protected Comparable getSortKey( ReportRecord r)
    {
        // Only for desk report tables; the key is the desk type value itself, not its shown text.
        DeskReport report = (DeskReport) r;
        return report.getDeskType();
    }
}
