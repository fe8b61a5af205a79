package feature.company.fundamentals.data;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.io.StringReader;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.junit.Test;

public class FinancialSummaryTest {

    /**
     * EPS and dividends carry different currencies, and the last dividend has an ex-date that does
     * not parse.
     */
    private static final String XML = "<ReportSnapshot><FinancialSummary>"
            + "<EPSs currency=\"USD\"><EPS asofDate=\"2024-12-31\" reportType=\"A\" period=\"12M\">6.5</EPS>"
            + "<EPS asofDate=\"2024-09-30\" reportType=\"P\" period=\"3M\">1.7</EPS></EPSs>"
            + "<Dividends currency=\"EUR\">"
            + "<Dividend type=\"CD\" exDate=\"2024-08-09\" payDate=\"2024-09-10\">0.25</Dividend>"
            + "<Dividend type=\"SC\" exDate=\"2024-02-09\">0.05</Dividend>"
            + "<Dividend type=\"CD\" exDate=\"bad\">0.3</Dividend>"
            + "</Dividends></FinancialSummary></ReportSnapshot>";

    @Test
    public void readsFiguresAndDividendsWithTheirCurrenciesAndDates() {
        FinancialSummary summary = FinancialSummary.parse(new StringReader(XML));
        assertEquals("USD", summary.getEpsCurrency());
        assertEquals("EUR", summary.getDividendCurrency());
        // The annual EPS is listed first in the report and comes first here.
        SummaryItem annual = (SummaryItem) summary.getEps().iterator().next();
        assertEquals("6.5", annual.getValue());
        assertEquals("12M", annual.getPeriod());
        assertEquals("2024-12-31", annual.getAsOfDate());
        // An absent section gives an empty list and a null currency.
        assertTrue(summary.getTotalRevenues().isEmpty());
        assertNull(summary.getTotalRevenueCurrency());

        List<Dividend> dividends = new ArrayList<Dividend>(summary.getDividends());
        // Sorting puts first the dividend whose ex-date failed to parse and is held as null. The
        // rest follow by ex-date, so the stock dividend precedes the cash one.
        Collections.sort(dividends);
        assertNull(dividends.get(0).getExDate());
        assertEquals(0.05, dividends.get(1).getAmountValue(), 0);
        assertTrue(dividends.get(1).isStock());
        assertTrue(dividends.get(2).isCash());
        assertEquals(FinancialSummary.parseDate("2024-09-10"), dividends.get(2).getPayDate());
        assertEquals("", dividends.get(2).getRecordDateText());
    }

    @Test
    public void aReportWithoutASummaryGivesNone() {
        // A report lacking the summary, or one cut off mid-document, gives null.
        assertNull(FinancialSummary.parse(new StringReader("<ReportSnapshot><Other/></ReportSnapshot>")));
        assertNull(FinancialSummary.parse(new StringReader("<ReportSnapshot>")));
        assertTrue(FinancialSummary.parse(new StringReader("<FinancialSummary/>")).getDividends().isEmpty());
    }
}
