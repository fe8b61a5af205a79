package feature.company.fundamentals.data;

import org.w3c.dom.Element;

import mivalia.Util;

/**
 * One figure of a financial summary (a revenue, EPS or dividend per share): the date it holds
 * for, the report and period it comes from, and its value.
 */
public class SummaryItem {
    private final String asOfDate;
    private final String reportType;
    private final String period;
    private final String value;

    public SummaryItem(Element element) {
        // The attribute names come from FinancialSummary, so both read the same XML.
        this.asOfDate = Util.getAttribute(element, FinancialSummary.AS_OF_DATE_ATTR);
        this.reportType = Util.getAttribute(element, FinancialSummary.REPORT_TYPE_ATTR);
        this.period = Util.getAttribute(element, FinancialSummary.PERIOD_ATTR);
        // The value is kept as the element's text, not parsed, so any formatting is left to the
        // caller.
        this.value = Util.getText(element);
    }

    public String getAsOfDate() {
        return asOfDate;
    }

    public String getReportType() {
        return reportType;
    }

    public String getPeriod() {
        return period;
    }

    public String getValue() {
        return value;
    }
}
