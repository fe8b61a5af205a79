package feature.oats.table.column;

import feature.oats.data.RouteReport;
import feature.oats.data.ReportRecord;

import trader.common.tag.ActionTag;
import trader.common.tag.ActionTags;

/**
 * The id of the firm a route report sent the order to.
 */
public class RoutingSentToFirmIDColumn extends AbstractIDColumn
{
    public static final int DEFAULT_WIDTH = 100;

    @Override
    public int getWidth() { return DEFAULT_WIDTH; }

    protected ActionTag getTag() { return ActionTags.FIRM_ID; }

    protected Comparable getSortKey( ReportRecord r)
    {
        // Only for route report tables; the key is the firm id text, so rows sort alphabetically.
        RouteReport report = (RouteReport) r;
        return report.getSentToFirmId();
    }
}
