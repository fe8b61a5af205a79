package feature.oats.table.column;

import feature.oats.data.OatsReport;

import java.text.SimpleDateFormat;

import trader.common.tag.ActionTags;

/**
 * Shows when a report was made, as "yyyyMMdd HH:mm:ss" so the text sorts in time order.
 */
public class ReportDateTimeColumn extends AbstractReportColumn
{
    public static final int WIDTH = 100;
    /**
     * One formatter per column; SimpleDateFormat keeps state between calls, so use it from one
     * thread only.
     */
    private final SimpleDateFormat m_format = new SimpleDateFormat( "yyyyMMdd HH:mm:ss");

    public String getHeaderText() { return ActionTags.DATE_TIME.getLabel(); }
    @Override
    public int getWidth()           { return WIDTH; }

    @Override
    public String getText( OatsReport r)
    {
        // A missing date shows as empty text rather than failing.
        return r.getDateTime() == null ? "" : m_format.format( r.getDateTime());
    }
}
