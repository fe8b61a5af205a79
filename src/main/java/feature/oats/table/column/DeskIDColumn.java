package feature.oats.table.column;

import feature.oats.data.DeskReport;
import feature.oats.data.ReportRecord;

import trader.common.tag.ActionTag;
import trader.common.tag.ActionTags;

/**
 * The id of a desk report.
 */
public class DeskIDColumn extends AbstractIDColumn
{
    public static final int DEFAULT_WIDTH = 50;

    @Override
    public int getWidth() { return DEFAULT_WIDTH; }

    protected ActionTag getTag() { return ActionTags.op; }

    protected Comparable getSortKey( ReportRecord r)
    {
        // Only for desk report tables; any other record fails this cast.
        DeskReport report = (DeskReport) r;
        return report.getId();
    }
}
