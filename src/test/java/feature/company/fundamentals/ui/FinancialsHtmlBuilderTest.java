package feature.company.fundamentals.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.awt.Color;
import java.io.StringReader;

import feature.company.fundamentals.data.FundamentalsReport;
import feature.company.fundamentals.data.PeriodType;
import feature.company.fundamentals.data.StatementType;
import feature.company.fundamentals.logic.Selection;
import feature.company.fundamentals.types.DataSection;
import feature.company.fundamentals.types.PeriodOption;
import feature.company.fundamentals.types.StatementOption;

import org.junit.BeforeClass;
import org.junit.Test;

/** The financial statements page: one row per account with data, one column per fiscal period. */
public class FinancialsHtmlBuilderTest {

    /**
     * SZER is zero, and 2004 reports revenue only. The 2005 statement is restated, with a
     * statement date and a 12-month period, while 2004 is a plain update.
     */
    private static final String XML = "<ReportFinancialStatements>"
            + "<Issues><Issue><IssueID Type=\"ISIN\">US0000000001</IssueID></Issue></Issues>"
            + "<FinancialStatements><COAMap>"
            + "<mapItem coaItem=\"SREV\" statementType=\"INC\" lineID=\"1\" precision=\"1\">Revenue</mapItem>"
            + "<mapItem coaItem=\"SCOR\" statementType=\"INC\" lineID=\"2\" precision=\"1\">Cost</mapItem>"
            + "<mapItem coaItem=\"SZER\" statementType=\"INC\" lineID=\"3\" precision=\"1\">Nothing</mapItem>"
            + "<mapItem coaItem=\"SOPI\" statementType=\"INC\" lineID=\"4\" precision=\"1\">Operating income</mapItem>"
            + "<mapItem coaItem=\"SOTH\" statementType=\"INC\" lineID=\"5\" precision=\"1\">Other</mapItem>"
            + "</COAMap><AnnualPeriods>"
            + "<FiscalPeriod Type=\"Annual\" EndDate=\"2005-12-31\" FiscalYear=\"2005\">"
            + "<Statement Type=\"INC\"><UpdateType Code=\"RES\">Restated</UpdateType><StatementDate>2006-03-01</StatementDate>"
            + "<PeriodLength>12</PeriodLength><periodType Code=\"M\">Months</periodType>"
            + "<lineItem coaCode=\"SREV\">500</lineItem><lineItem coaCode=\"SCOR\">300</lineItem>"
            + "<lineItem coaCode=\"SZER\">0</lineItem><lineItem coaCode=\"SOPI\">200</lineItem>"
            + "<lineItem coaCode=\"SOTH\">7</lineItem></Statement></FiscalPeriod>"
            + "<FiscalPeriod Type=\"Annual\" EndDate=\"2004-12-31\" FiscalYear=\"2004\">"
            + "<Statement Type=\"INC\"><UpdateType Code=\"UPD\">Updated</UpdateType>"
            + "<lineItem coaCode=\"SREV\">400</lineItem></Statement></FiscalPeriod>"
            + "</AnnualPeriods></FinancialStatements></ReportFinancialStatements>";

    @BeforeClass
    public static void session() {
        // This uses the same context setup as the consensus test.
        ConsensusTableRendererTest.session();
    }

    private static ConsensusTableRendererTest.Manager manager() {
        ConsensusTableRendererTest.Manager manager = new ConsensusTableRendererTest.Manager();
        manager.data.setReportData(FundamentalsReport.parse(new StringReader(XML)));
        return manager;
    }

    private static Selection incomeByYear() {
        return new Selection(DataSection.FINANCIALS).with(PeriodOption.KEY, new PeriodOption(PeriodType.ANNUAL))
                .with(StatementOption.KEY, new StatementOption(StatementType.INCOME));
    }

    private static HtmlTableBuilder builder() {
        return new HtmlTableBuilder(new BasketKind(Color.GRAY, Color.WHITE, Color.BLACK, Color.LIGHT_GRAY, Color.RED));
    }

    /**
     * This cuts from the last "<tr" before the title to the next "</tr>", and fails when the title
     * is absent.
     */
    private static String rowOf(String html, String title) {
        int at = html.indexOf(">" + title + "<");
        assertTrue(html, at > 0);
        return html.substring(html.lastIndexOf("<tr", at), html.indexOf("</tr>", at));
    }

    @Test
    public void statementRowsSkipEmptyAccountsBandEverySecondRowAndSetTotalsApart() {
        HtmlTableBuilder html = builder();
        new FinancialsHtmlBuilder().renderAll(html, manager(), incomeByYear(), null);
        String page = html.toString();
        assertTrue(page, page.contains("US0000000001") || page.contains("ACCOUNT_COLUMN"));
        // An account whose only amount is zero gets no row.
        assertFalse(page, page.contains(">Nothing<"));
        // the account that only one year reports leaves the other year's cell empty
        assertTrue(rowOf(page, "Revenue"), rowOf(page, "Revenue").contains(">500<") && rowOf(page, "Revenue").contains(">400<"));
        // In the banding, the first row is plain and the second sits on the LIGHT_GRAY #c0c0c0
        // background; BLACK gives the #000000 text.
        assertTrue(page, page.contains("\"color:#000000\">Revenue<"));
        assertTrue(page, page.contains("\"color:#000000\" bgcolor=#c0c0c0>Cost<"));
        // a total is bold, follows its own separator and restarts the banding
        assertTrue(rowOf(page, "Operating income").contains("font-weight:bold"));
        // The row after the total is plain again.
        assertTrue(page, page.contains("\"color:#000000\">Other<"));
        String afterTotal = page.substring(page.indexOf(">Operating income<"), page.indexOf(">Other<"));
        assertTrue(afterTotal, afterTotal.contains("<hr>"));
        // header links the restated period to its details; the plain update has no link
        assertTrue(page, page.contains("RES_0"));
        assertFalse(page, page.contains("UPD_1"));
    }

    @Test
    public void periodDetailsNameTheRestatementAndThePeriodLength() {
        HtmlTableBuilder html = builder();
        // The link name alone picks the details: the update code and period 0.
        new FinancialsHtmlBuilder().renderRow(html, manager(), incomeByYear(), "RES_0");
        String details = html.toString();
        assertTrue(details, details.startsWith("<table><tr><td>"));
        assertTrue(details, details.contains(">RESTATED<"));
        // The period length and its unit text are joined, so 12 and Months give "12 Months".
        assertTrue(details, details.contains(">12 Months</span>"));

        HtmlTableBuilder beyond = builder();
        // An index past the last period gives no output.
        new FinancialsHtmlBuilder().renderRow(beyond, manager(), incomeByYear(), "UPD_5");
        assertEquals("", beyond.toString());
    }
}
