package feature.oats.data;

import feature.oats.table.column.AbstractReportColumn;

import java.awt.Color;

/**
 * Gives the background of a report row from its state: accepted green, sent yellow, rejected
 * orange, any other neutral.
 */
public class ReportColorScheme {
    /**
     * Holds no state, so one instance serves every report.
     */
    public static final ReportColorScheme DEFAULT = new ReportColorScheme();

    public Color getBackground(OatsReport report) {
        // The state must not be null: switching on a null enum throws NullPointerException.
        switch (report.getState()) {
            case ACCEPTED:
                return AbstractReportColumn.GREEN_COLOR;
            case SENT:
                return AbstractReportColumn.YELLOW_COLOR;
            case REJECTED:
                return AbstractReportColumn.ORANGE_COLOR;
            default:
                // NEW ends up here.
                return AbstractReportColumn.NEUTRAL_COLOR;
        }
    }
}
