package feature.oats.table.column;

import feature.oats.data.DeskReport;
import feature.oats.data.ReportRecord;

import trader.common.tag.ActionTag;
import trader.common.tag.ActionTags;

/**
 * The quantity the desk received.
 */
public class DeskQuantityColumn extends AbstractIDColumn
{
    public static final int DEFAULT_WIDTH = 80;

    @Override
    public int getWidth() { return DEFAULT_WIDTH; }

    protected ActionTag getTag() { return ActionTags.QUANTITY; }

    protected Comparable getSortKey( ReportRecord r)
    {
        DeskReport report = (DeskReport) r;
        // Boxed as a Long so rows sort by number: 900 comes before 1000, unlike text.
        return Long.valueOf( report.getQuantity());
    }
}
