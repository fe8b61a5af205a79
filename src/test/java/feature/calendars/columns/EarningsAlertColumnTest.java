package feature.calendars.columns;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import java.util.Date;
import java.util.GregorianCalendar;

import org.junit.Test;

import feature.calendars.content.AlertData;
import feature.calendars.content.data.CalendarDetails;
import feature.calendars.content.data.DateTimeType;
import feature.calendars.content.data.DetailsType;
import feature.calendars.ui.EarningsRow;
import feature.calendars.ui.EconomicsEntry;
import feature.calendars.ui.EventEntry;
import trader.common.tag.ActionTags;

/** The calendar alert columns: the alert a click on an earnings or economics row would set. */
public class EarningsAlertColumnTest {

    /**
     * GregorianCalendar months count from zero. The time of day is set so a date-time alert has a
     * time to carry.
     */
    private static final Date DAY = new GregorianCalendar(2026, 2, 2, 16, 30).getTime();

    private static EarningsRow earnings(String id, Date time) {
        // Built as a date-time row, yet the alert reports TNS: the column sets the time type
        // itself, not the row.
        EarningsRow row = new EarningsRow(null, time, DateTimeType.DATE_TIME, "Q1", "Q1");
        row.setEventId(id);
        row.setEventName("IBM earnings");
        return row;
    }

    @Test
    public void earningsAlertIsNamedByActualAndEstimate() {
        EarningsRow row = earnings("E17", DAY);
        // Actual, estimate, then a third value that the name leaves out. Both figures show with
        // two decimals, so 1.1 reads as 1.10.
        row.setEps(1.25, 1.1, 0.15);
        AlertData alert = new EarningsAlertColumn().getAlert(row);
        assertEquals("1.25 1.10 " + ActionTags.EARNINGS_ALERT.getText(), alert.getName());
        assertEquals("E17", alert.getEventId());
        assertEquals(DAY, alert.getStartTime());
        // only the date of a reported event is known
        assertEquals(DateTimeType.TNS, alert.getStartTimeType());
    }

    @Test
    public void detailsTextWinsAndTheEventNameStandsInForAMissingMessage() {
        EarningsAlertColumn column = new EarningsAlertColumn();
        EarningsRow row = earnings("E1", DAY);
        row.setEps(1.25, 1.1, 0.15);
        row.setDetails(new CalendarDetails(DetailsType.EARNINGS, "desc", "Beats by 15c"));
        assertEquals("Beats by 15c", column.getAlert(row).getName());

        EarningsRow noEstimate = earnings("E2", DAY);
        // Double.MAX_VALUE marks an absent figure. With no estimate, the event name is used as the
        // alert name.
        noEstimate.setEps(1.25, Double.MAX_VALUE, Double.MAX_VALUE);
        assertEquals("IBM earnings", column.getAlert(noEstimate).getName());
    }

    @Test
    public void rowWithoutIdOrTimeGivesNoAlert() {
        EarningsAlertColumn column = new EarningsAlertColumn();
        // An empty id counts as no id, just as a null time or a null row does.
        assertNull(column.getAlert(earnings("", DAY)));
        assertNull(column.getAlert(earnings("E3", null)));
        assertNull(column.getAlert(null));
    }

    @Test
    public void economicsAlertTakesReleaseOrEventTimeAndKeepsItsTimeType() {
        EconomicsAlertColumn column = new EconomicsAlertColumn();
        AlertData release = column.getAlert(new EconomicsEntry(DAY, DateTimeType.DATE_TIME, "Nonfarm Payrolls", "NFP"));
        assertEquals("Nonfarm Payrolls", release.getName());
        assertEquals("NFP", release.getEventId());
        assertEquals(DateTimeType.DATE_TIME, release.getStartTimeType());

        AlertData event = column.getAlert(new EventEntry(null, DAY, DateTimeType.TNS, "Fed minutes", "FOMC"));
        assertEquals("Fed minutes", event.getName());
        assertEquals("FOMC", event.getEventId());

        // a date-only release cannot be alerted on; nor can a row of another kind
        assertNull(column.getAlert(new EconomicsEntry(DAY, DateTimeType.DNS, "GDP", "GDP")));
        // An earnings row given to the economics column gives null, not an error.
        assertNull(column.getAlert(earnings("E4", DAY)));
    }
}
