package feature.oats.table.column;

import feature.oats.data.ExecutionReport;
import feature.oats.data.ReportRecord;

import trader.common.tag.ActionTag;
import trader.common.tag.ActionTags;

/**
 * When the fill took place.
 */
public class ExecutionDateTimeColumn extends AbstractIDColumn
{
    public static final int DEFAULT_WIDTH = 150;

    @Override
    public int getWidth() { return DEFAULT_WIDTH; }

    protected ActionTag getTag() { return ActionTags.DATE_TIME; }

    protected Comparable getSortKey( ReportRecord r)
    {
        // Only for execution report tables; the key is the date-time value itself, not its shown
        // text.
        ExecutionReport report = (ExecutionReport) r;
        return report.getDateTime();
    }
}
