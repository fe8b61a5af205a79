package feature.company.fundamentals.data;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;

import java.io.StringReader;
import java.text.DecimalFormatSymbols;

import org.junit.Test;

public class FundamentalsReportTest {

    /**
     * The separators come from the default locale, so the expected text holds wherever the test
     * runs.
     */
    private static final String DOT = String.valueOf(DecimalFormatSymbols.getInstance().getDecimalSeparator());
    private static final String COMMA = String.valueOf(DecimalFormatSymbols.getInstance().getGroupingSeparator());

    /**
     * Periods are indexed in document order, so 0 is 2005 and 1 is 2004. ACSH declares precision
     * 9.
     */
    private static final String XML = "<ReportFinancialStatements Major=\"1\" Minor=\"0\" Revision=\"1\">"
            + "<Issues><Issue><IssueID Type=\"Ticker\">ACME</IssueID><IssueID Type=\"ISIN\">US0000000001</IssueID></Issue></Issues>"
            + "<FinancialStatements><COAMap>"
            + "<mapItem coaItem=\"SREV\" statementType=\"INC\" lineID=\"2\" precision=\"1\">Revenue</mapItem>"
            + "<mapItem coaItem=\"SEPS\" statementType=\"INC\" lineID=\"1\" precision=\"2\">EPS</mapItem>"
            + "<mapItem coaItem=\"ACSH\" statementType=\"BAL\" lineID=\"1\" precision=\"9\">Cash</mapItem>"
            + "</COAMap><AnnualPeriods>"
            + "<FiscalPeriod Type=\"Annual\" EndDate=\"2005-12-31\" FiscalYear=\"2005\">"
            + "<Statement Type=\"INC\"><lineItem coaCode=\"SREV\">1234.5</lineItem><lineItem coaCode=\"SEPS\">-0.5</lineItem></Statement>"
            + "<Statement Type=\"BAL\"><lineItem coaCode=\"ACSH\">99</lineItem></Statement></FiscalPeriod>"
            + "<FiscalPeriod Type=\"Annual\" EndDate=\"2004-12-31\" FiscalYear=\"2004\">"
            + "<Statement Type=\"BAL\"><lineItem coaCode=\"ACSH\">80</lineItem></Statement></FiscalPeriod>"
            + "</AnnualPeriods></FinancialStatements></ReportFinancialStatements>";

    @Test
    public void readsStatementsPerPeriodAndFormatsLineItemsByTheirAccountPrecision() {
        FundamentalsReport report = FundamentalsReport.parse(new StringReader(XML));
        assertEquals("US0000000001", report.getIsinCode());
        assertEquals(2, report.getAnnualPeriods().size());
        assertEquals(0, report.getInterimPeriods().size());

        // Precision 1 means whole units, so 1234.5 shows as 1,235 with grouping.
        CoaEntry revenue = report.findLineItemByCode("SREV", PeriodType.ANNUAL, 0);
        assertEquals("1" + COMMA + "235", revenue.getCoa().getFormatter().format(revenue.getName()));
        CoaEntry eps = report.findLineItemByCode("SEPS", PeriodType.ANNUAL, 0);
        // Negatives are shown in parentheses, so -0.5 at two places is (0.50).
        assertEquals("(0" + DOT + "50)", eps.getCoa().getFormatter().format(eps.getName()));
        // getName holds the raw amount text, unformatted.
        assertEquals("80", report.findLineItemByCode("ACSH", PeriodType.ANNUAL, 1).getName());
        // 2004 has no income statement, so its slot is null.
        assertNull(report.getStatement(PeriodType.ANNUAL, StatementType.INCOME).getStatementAt(1));

        // items of a statement are listed by line number; an unknown precision falls back to whole units
        assertEquals("SEPS", ((AccountMapItem) report.getAccountMap().getItems(StatementType.INCOME).get(0)).getCode());
        assertSame(Precision.forCode("1"), report.getAccountMap().getItem("ACSH").getFormatter());
    }

    @Test
    public void amountsRoundAtTheirPrecisionAndBadTextIsShownAsItIs() {
        assertEquals("0" + DOT + "50", Precision.forCode("2").format("0.5"));
        assertEquals("1" + COMMA + "234" + DOT + "568", Precision.forCode("3").format("1234.5678"));
        // Halves round away from zero, so -2.5 becomes 3 and shows as (3).
        assertEquals("(3)", Precision.forCode("1").format("-2.5"));
        // The text of Integer.MAX_VALUE formats as empty, while text that is no number comes back
        // unchanged.
        assertEquals("", Precision.forCode("1").format(String.valueOf(Integer.MAX_VALUE)));
        assertEquals("n/a", Precision.forCode("2").format("n/a"));
        // a negative amount that rounds to zero is zero, not a negative in parentheses
        assertEquals("0", Precision.forCode("1").format("-0.4"));
        assertEquals("0" + DOT + "00", Precision.forCode("2").format("-0.001"));
        assertEquals("0" + DOT + "000", Precision.forCode("3").format("-0.0001"));
    }

    @Test
    public void malformedReportGivesNoReport() {
        // A document cut off before its end gives null.
        assertNull(FundamentalsReport.parse(new StringReader("<ReportFinancialStatements><COAMap>")));
    }
}
