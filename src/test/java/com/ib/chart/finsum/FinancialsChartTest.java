package com.ib.chart.finsum;

import static org.junit.Assert.assertEquals;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.List;

import javax.swing.SwingUtilities;

import cybezo.financials.BulkQuery;
import cybezo.financials.CompanyFinancials;
import cybezo.financials.CompanyFinancialsPeriodType;

import feature.company.fundamentals.logic.ChartModel;

import org.jfree.chart.axis.TickType;
import org.jfree.ui.RectangleEdge;
import org.junit.Test;

/** The fundamentals chart lays its date axis over the company's fiscal years. */
public class FinancialsChartTest {

    /**
     * Calendar months count from zero, so callers pass calendar months: day(2022, 1, 1) is 1
     * January 2022 at local midnight.
     */
    private static Date day(int year, int month, int dayOfMonth) {
        return new GregorianCalendar(year, month - 1, dayOfMonth).getTime();
    }

    /**
     * A whole-year period from 1 January to 31 December, with its quarter set to QUARTERS_PER_YEAR
     * and its type YEAR.
     */
    private static BulkQuery fiscalYear(int year) {
        BulkQuery period = new BulkQuery();
        period.setYear(year);
        period.setQuarter(CompanyFinancials.QUARTERS_PER_YEAR);
        period.setPeriodType(CompanyFinancialsPeriodType.YEAR);
        period.setStartDate(day(year, 1, 1));
        period.setEndDate(day(year, 12, 31));
        return period;
    }

    /**
     * Lists the axis's ticks as one line: a major tick bare, a minor one after "-", all split by
     * single spaces. An axis with no ticks gives "".
     */
    private static String ticks(FinsumDateAxis axis) {
        StringBuilder text = new StringBuilder();
        for (Object o : axis.refreshTicks(null, null, null, RectangleEdge.BOTTOM)) {
            FinsumTick tick = (FinsumTick) o;
            text.append(tick.getTickType() == TickType.MAJOR ? "" : "-").append(tick.getText()).append(' ');
        }
        return text.toString().trim();
    }

    @org.junit.BeforeClass
    public static void session() {
        // The context and its base font are set only when missing, so a context another test class
        // left in place is kept as it is.
        if (jclient.AppContext.getInstance() == null) {
            new jclient.AppContext();
        }
        if (jclient.AppContext.getInstance().getBaseFont() == null) {
            jclient.AppContext.getInstance().setBaseFont(new java.awt.Font("Dialog", java.awt.Font.PLAIN, 12));
        }
    }

    @Test
    public void chartOfTheFiscalYearsSpansThemAndMarksEachYearAndItsQuarters() throws Exception {
        CompanyFinancials financials = new CompanyFinancials(new optionmodel.order.NewswireOwner(1, "USD"));
        financials.addPeriod(fiscalYear(2022));
        financials.addPeriod(fiscalYear(2023));
        ChartModel model = new ChartModel();
        FinancialsChart chart = FinancialsChart.create();
        // Both steps run on the event thread. The chart is attached before the financials are set,
        // so the change reaches an attached chart.
        SwingUtilities.invokeAndWait(() -> {
            chart.attach(model);
            model.setFinancials(financials);
        });
        try {
            assertEquals(day(2022, 1, 1).getTime(), chart.domainAxis.getMinimumDate().getTime());
            assertEquals(day(2023, 12, 31).getTime(), chart.domainAxis.getMaximumDate().getTime());
            String q = trader.common.tag.ActionTags.labelPrefix.text();
            // Year labels are major ticks, with three minor quarter ticks between each pair of
            // years. With q as the label prefix, 2021 is followed by q1, q2, q3, then 2022, and so
            // on.
            assertEquals("2021 -" + q + "1 -" + q + "2 -" + q + "3 2022 -" + q + "1 -" + q + "2 -" + q + "3 2023",
                    ticks(chart.domainAxis));
        } finally {
            // Runs in finally, so a failed assertion still destroys the chart.
            chart.destroy();
        }
    }

    @Test
    public void withoutDataTheAxisShowsSixYearsBackToTheEndOfNextYear() {
        FinsumDateAxis axis = new FinsumDateAxis();
        // With the current year Y, the axis runs from Y-6 on 1 January to Y+1 on 31 December.
        FinancialsChart.setYearRange(axis, 6);
        int year = Calendar.getInstance().get(Calendar.YEAR);
        java.text.SimpleDateFormat date = new java.text.SimpleDateFormat("yyyy-MM-dd");
        assertEquals((year - 6) + "-01-01", date.format(axis.getMinimumDate()));
        assertEquals((year + 1) + "-12-31", date.format(axis.getMaximumDate()));
        assertEquals("", ticks(axis));
    }

    @Test
    public void ticksOrderByTimeWhateverOrderTheyCome() {
        List<FinsumTick> ticks = new ArrayList<>();
        ticks.add(FinsumTick.create(TickType.MAJOR, 300, "c", RectangleEdge.BOTTOM));
        ticks.add(FinsumTick.create(TickType.MINOR, 100, "a", RectangleEdge.TOP));
        ticks.add(FinsumTick.create(TickType.MINOR, 200, "b", RectangleEdge.BOTTOM));
        // Ticks sort by value alone: 100, 200, 300, whatever their type or edge.
        java.util.Collections.sort(ticks);
        assertEquals("a", ticks.get(0).getText());
        assertEquals("c", ticks.get(2).getText());
        // The text anchor is the opposite of the edge. A TOP tick anchors at BOTTOM_CENTER, and a
        // BOTTOM tick at TOP_CENTER.
        assertEquals(org.jfree.ui.TextAnchor.BOTTOM_CENTER, ticks.get(0).getTextAnchor());
        assertEquals(org.jfree.ui.TextAnchor.TOP_CENTER, ticks.get(2).getTextAnchor());
    }
}
