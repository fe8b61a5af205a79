package feature.company.fundamentals.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.awt.Color;
import java.io.StringReader;
import java.util.Calendar;

import feature.company.fundamentals.FundamentalsData;
import feature.company.fundamentals.data.consensus.ConsensusData;
import feature.company.fundamentals.logic.CompanyFundamentalsManager;
import feature.company.fundamentals.logic.Selection;
import feature.company.fundamentals.types.DataStatus;
import feature.company.fundamentals.types.DisplayMode;

import org.junit.Test;

/** The analysts' consensus page: summary, mean-over-time and recommendation tables. */
public class ConsensusTableRendererTest {

    /**
     * Fixtures are dated relative to the year the test runs, so the shown and dropped years stay
     * the same on any date.
     */
    static final int YEAR = Calendar.getInstance().get(Calendar.YEAR);

    /**
     * This hands the renderer a fixed data object, and the financials test reuses it.
     */
    static class Manager extends CompanyFundamentalsManager {
        final FundamentalsData data = new FundamentalsData(1);

        @Override
        public FundamentalsData getFundamentalData() {
            return data;
        }
    }

    private static String period(String type, int year, int month, String body) {
        return "<FYPeriod periodType='" + type + "' fYear='" + year + "' endMonth='" + month + "'>" + body + "</FYPeriod>";
    }

    /**
     * Each estimate has a current value and, only when one is given, a value from a week ago.
     */
    private static String est(String type, String curr, String weekAgo) {
        return "<ConsEstimate type='" + type + "'><ConsValue dateType='CURR'>" + curr + "</ConsValue>"
                + (weekAgo == null ? "" : "<ConsValue dateType='1WA'>" + weekAgo + "</ConsValue>") + "</ConsEstimate>";
    }

    @org.junit.BeforeClass
    public static void session() {
        if (jclient.AppContext.getInstance() == null) {
            new jclient.AppContext();
        }
        // The context and features are made once, only when absent, and are left in place for
        // later test classes; the financials test calls this too.
        if (jclient.AppContext.getInstance().getFeatures() == null) {
            jclient.AppContext.getInstance().setFeatures(new trader.common.factory.ApplicationFactory());
        }
    }

    private static String render(String xml, DisplayMode mode) {
        Manager manager = new Manager();
        manager.data.setConsensusData(ConsensusData.parse(new StringReader(xml)));
        // Color.GRAY is 128,128,128, which gives the #808080 header background expected below.
        HtmlTableBuilder html = new HtmlTableBuilder(new BasketKind(Color.GRAY, Color.WHITE, Color.BLACK, Color.LIGHT_GRAY, Color.RED));
        new ConsensusTableRenderer().renderAll(html, manager,
                new Selection(DataStatus.CONSENSUS).with(DisplayMode.CONSENSUS_KEY, mode), null);
        return html.toString();
    }

    private static int count(String text, String part) {
        // Limit -1 keeps trailing empty pieces, so a match at the very end still counts and n
        // matches give n+1 pieces. The part is quoted so it matches literally.
        return text.split(java.util.regex.Pattern.quote(part), -1).length - 1;
    }

    @Test
    public void summaryListsRecentYearsWithTheirCurrentEstimatesAndAPastYearsActual() {
        // The estimates are for last year, this year and nine years back, and the actuals for last
        // year and this year.
        String xml = "<ConsensusEstimates><FYEstimate type='EPS' unit='M'>"
                + period("A", YEAR - 1, 12, est("NumOfEst", "12", null) + est("Mean", "2.5", "2.4"))
                + period("A", YEAR, 12, est("Mean", "3.1", null))
                + period("A", YEAR - 9, 12, est("Mean", "0.5", null))
                + "</FYEstimate>"
                + "<FYActual type='EPS'>" + period("A", YEAR - 1, 12, "<ActValue>2.61</ActValue>")
                + period("A", YEAR, 12, "<ActValue>9.99</ActValue>") + "</FYActual>"
                + "</ConsensusEstimates>";
        String html = render(xml, DisplayMode.SUMMARY);
        // Unit M is shown as CONSENSUS_UNIT, and unit P as %.
        assertTrue(html, html.contains("E_EPS (CONSENSUS_UNIT)"));
        assertTrue(html, html.contains(">FISCAL_YEAR_LABEL:" + (YEAR - 1) + "<"));
        assertTrue(html, html.contains(">FISCAL_YEAR_LABEL:" + YEAR + "<"));
        // A year nine back is too old to list.
        assertFalse(html, html.contains("FISCAL_YEAR_LABEL:" + (YEAR - 9)));
        // Means keep two decimals and the estimate count none, so 2.5 shows as 2.50 and 12 as 12.
        assertTrue(html, html.contains(">12<") && html.contains(">2.50<") && html.contains(">3.10<"));
        // only a year already over shows what was reported
        assertTrue(html, html.contains(">2.61<"));
        assertFalse(html, html.contains("9.99"));
    }

    @Test
    public void quartersAlreadyOverAreDroppedAndAtMostFourAheadAreShown() {
        StringBuilder quarters = new StringBuilder();
        // This builds eight quarters ending every three months, from six months back to fifteen
        // ahead. Months count from year zero, so /12 gives the year and %12+1 the 1-based month; q
        // = -2 from month index 2 wraps to index 8 of the year before.
        for (int q = -2; q < 6; q++) {
            int months = YEAR * 12 + Calendar.getInstance().get(Calendar.MONTH) + 3 * q;
            quarters.append(period("Q", months / 12, months % 12 + 1, est("Mean", "1", null)));
        }
        String html = render("<ConsensusEstimates><FYEstimate type='REV' unit='P'>" + quarters
                + "</FYEstimate></ConsensusEstimates>", DisplayMode.SUMMARY);
        assertTrue(html, html.contains("E_REV (%)"));
        // Quarters already over drop out, and of the rest only four show.
        assertEquals(html, 4, count(html, ">QUARTER_LABEL"));
    }

    @Test
    public void meanTableHasAColumnOnlyForTheDatesSomeMeanWasTakenAt() {
        // EPS has current and one-week means, the target price a one-year mean, and High a current
        // value only.
        String xml = "<ConsensusEstimates><FYEstimate type='EPS' unit='M'>"
                + period("A", YEAR, 12, est("Mean", "3.1", "3") + est("High", "4", null))
                + "</FYEstimate><NPEstimate type='TargetPrice' unit='M'>"
                + "<ConsEstimate type='Mean'><ConsValue dateType='12MA'>80</ConsValue></ConsEstimate>"
                + "</NPEstimate></ConsensusEstimates>";
        String html = render(xml, DisplayMode.MEAN);
        assertTrue(html, html.contains(">CURRENT_LABEL</th><th align=right nowrap bgcolor=#808080>ONE_WEEK_AGO</th>"));
        assertTrue(html, html.contains(">ONE_YEAR_AGO</th>"));
        // Three joins mean four header cells: the row label and the three dates. High is not a
        // mean and is not shown.
        assertEquals(html, 3, count(html, "</th><th"));
        assertFalse(html, html.contains("MONTHS_AGO") || html.contains(">ONE_MONTH_AGO"));
        assertTrue(html, html.contains(">3.10<") && html.contains(">3.00<") && html.contains(">80.00<"));
        assertFalse(html, html.contains(">4.00<"));
    }

    @Test
    public void ratingsTableShowsEachRecommendationForTheDatesAnyWasTakenAt() {
        // Buy has current and one-month counts, and the mean rating has only a current value.
        String xml = "<ConsensusEstimates><Recommendations>"
                + "<STDRating desc='Buy'><Group type='Count'><Value dateType='CURR'>5</Value>"
                + "<Value dateType='1MA'>4</Value></Group></STDRating>"
                + "<STDRating><Group type='MeanRating'><Value dateType='CURR'>2.1</Value></Group></STDRating>"
                + "</Recommendations></ConsensusEstimates>";
        String html = render(xml, DisplayMode.RATING);
        assertEquals(html, 2, count(html, "</th><th"));
        assertTrue(html, html.contains(">CURRENT_LABEL</th>") && html.contains(">ONE_MONTH_AGO</th>"));
        // Each date column takes a spacer cell, then the value.
        assertTrue(html, html.contains("<b>O_Buy</b></td><td align=right>&nbsp;</td><td align=right>5</td>"
                + "<td align=right>&nbsp;</td><td align=right>4</td></tr>"));
        // the mean rating keeps two decimals, the counts none
        assertTrue(html, html.contains("<b>O_MeanRating</b>") && html.contains(">2.10</td>"));
    }

    @Test
    public void aGeneralNoteGetsAnInfoLinkThatShowsItLineByLine() {
        // Only a note of type 'General Note' makes the link; the other type is not shown.
        String xml = "<ConsensusEstimates><GeneralNote type='General Note'>First|Second</GeneralNote>"
                + "<GeneralNote type='Other'>Hidden</GeneralNote></ConsensusEstimates>";
        assertTrue(render(xml, DisplayMode.SUMMARY).contains("estimate_note"));
        assertFalse(render("<ConsensusEstimates/>", DisplayMode.SUMMARY).contains("estimate_note"));

        Manager manager = new Manager();
        manager.data.setConsensusData(ConsensusData.parse(new StringReader(xml)));
        HtmlTableBuilder html = new HtmlTableBuilder(new BasketKind(Color.GRAY, Color.WHITE, Color.BLACK, Color.LIGHT_GRAY, Color.RED));
        new ConsensusTableRenderer().renderRow(html, manager, new Selection(DataStatus.CONSENSUS), "estimate_note");
        // The '|' splits the note into lines, each line ends in a break, and all sit in bold.
        assertEquals("<b>First" + html.lineBreak() + "Second</b>" + html.lineBreak(), html.toString());
    }
}
