package cybezo.financials;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.List;

import org.junit.Test;

public class PeriodScheduleTest {

    private static Date day(int year, int month, int dayOfMonth) {
        // The month is passed 1-based and turned into Calendar's 0-based month.
        return new GregorianCalendar(year, month - 1, dayOfMonth).getTime();
    }

    private static BulkQuery fiscalYear(int year, boolean flagged) {
        BulkQuery period = new BulkQuery();
        period.setYear(year);
        period.setStartDate(day(year, 1, 1));
        period.setEndDate(day(year, 12, 31));
        period.setFlagged(flagged);
        return period;
    }

    /**
     * Writes each group as year/startMonth-endMonth, in list order.
     */
    private static String dates(List groups) {
        StringBuilder text = new StringBuilder();
        Calendar cal = Calendar.getInstance();
        for (Object o : groups) {
            FiscalDate group = (FiscalDate) o;
            cal.setTime(group.getStartDate());
            text.append(cal.get(Calendar.YEAR)).append('/').append(cal.get(Calendar.MONTH) + 1).append('-');
            cal.setTime(group.getEndDate());
            text.append(cal.get(Calendar.MONTH) + 1).append(' ');
        }
        return text.toString().trim();
    }

    @Test
    public void dividendsFallAtTheEndsOfTheFlaggedYears() {
        PeriodSchedule schedule = new PeriodSchedule(new ArrayList(Arrays.asList(
                fiscalYear(2021, false), fiscalYear(2022, true), fiscalYear(2023, true))));
        List groups = schedule.getPeriodGroups();
        // One group for the year before the first, then four per year: the full year and its first
        // three quarters.
        assertEquals(1 + 3 * 4, groups.size());
        // The dividend dates are the end dates of the flagged years only, in order.
        assertEquals(Arrays.asList(day(2022, 12, 31), day(2023, 12, 31)), schedule.getDividendDates());
    }

    @Test
    public void eachYearStartsTheDayAfterThePreviousAndIsSplitIntoItsFirstThreeQuartersAlsoWithoutDividends() {
        PeriodSchedule schedule = new PeriodSchedule(new ArrayList(Arrays.asList(
                fiscalYear(2022, false), fiscalYear(2023, false))));
        // The leading 2021 group comes before the first listed year. No fourth-quarter group is
        // made.
        assertEquals("2021/1-12 2022/1-12 2022/1-3 2022/4-6 2022/7-9 2023/1-12 2023/1-3 2023/4-6 2023/7-9",
                dates(schedule.getPeriodGroups()));
        // With no flagged year there are no dividend dates at all.
        assertTrue(schedule.getDividendDates().isEmpty());
    }
}
