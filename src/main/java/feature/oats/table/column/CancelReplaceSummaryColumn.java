package feature.oats.table.column;

import feature.oats.data.CancelReplaceReport;
import feature.oats.data.ReportRecord;

import trader.common.tag.ActionTag;
import trader.common.tag.ActionTags;

/**
 * What a cancel/replace report changed.
 */
public class CancelReplaceSummaryColumn extends AbstractIDColumn
{
    public static final int DEFAULT_WIDTH = 250;

    @Override
    public int getWidth() { return DEFAULT_WIDTH; }

    protected ActionTag getTag() { return ActionTags.DESCRIPTION; }

    /**
     * The key is the summary text, so rows sort alphabetically by it. Any other record fails the
     * cast.
     */
    protected Comparable getSortKey( ReportRecord r)
    {
        CancelReplaceReport report = (CancelReplaceReport) r;
        return report.getSummary();
    }
}
