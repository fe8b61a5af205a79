/*
 * Holds one dividend read from an XML element: the type attribute, the amount from the element
 * text, and four dates parsed with FinancialSummary.parseDate, which leaves a date null when its
 * text is rejected. Dividends sort by ex-date through compareTo, and each date also has a text
 * form for display.
 */
package feature.company.fundamentals.data;

import feature.dividends.DividendEvent;

import java.util.Date;

import cybezo.financials.NumberParser;

import jutils.ContractDetails;
import jutils.StringUtils;

import mivalia.Util;

import org.w3c.dom.Element;

public class Dividend implements DividendEvent, Comparable {

    /**
     * These are the type codes tested by isCash and isStock; any other type code makes both return
     * false.
     */
    private static final String CASH_CODE = "CD";
    private static final String STOCK_CODE = "SC";
    private final String type;
    private final Double amount;
    private final Date exDate;
    private final Date recordDate;
    private final Date payDate;
    private final Date declarationDate;


    public String getType() {
        return this.type;
    }


    public Double getAmount() {
        return this.amount;
    }


    public Date getExDate() {
        return this.exDate;
    }


    public Date getRecordDate() {
        return this.recordDate;
    }


    public Date getPayDate() {
        return this.payDate;
    }


    public Date getDeclarationDate() {
        return this.declarationDate;
    }


    public boolean isCash() {
        return StringUtils.isEqual(CASH_CODE, type);
    }


    public boolean isStock() {
        return StringUtils.isEqual(STOCK_CODE, type);
    }


    public Dividend(Element elem) {
        this.type = Util.getAttribute(elem, "type");
        this.amount = NumberParser.parseDouble(Util.getText(elem));
        this.exDate = FinancialSummary.parseDate(Util.getAttribute(elem, "exDate"));
        this.payDate = FinancialSummary.parseDate(Util.getAttribute(elem, "payDate"));
        this.recordDate = FinancialSummary.parseDate(Util.getAttribute(elem, "recordDate"));
        this.declarationDate = FinancialSummary.parseDate(Util.getAttribute(elem, "declarationDate"));
    }


    public int compareByExDate(Dividend other) {
        return compareDates(exDate, other.exDate);
    }


    private static int compareDates(Date a, Date b) {
        int result = 0;
        // Null dates sort first and two nulls compare equal. A null ex-date against a set one
        // gives -1; the reverse gives 1.
        if (a == null) {
            result = (b == null) ? 0 : -1;
        } else if (b == null) {
            result = 1;
        } else {
            result = a.compareTo(b);
        }
        return result;
    }


    public double getAmountValue() {
        // Unboxes the amount, so a dividend whose amount is null throws NullPointerException here.
        return getAmount();
    }


    public String getPayDateText() {
        // A missing date gives an empty string rather than null. A set date is formatted from its
        // epoch milliseconds by ContractDetails.formatDate.
        return (payDate == null) ? "" : ContractDetails.formatDate(payDate.getTime());
    }


    public String getRecordDateText() {
        return (recordDate == null) ? "" : ContractDetails.formatDate(recordDate.getTime());
    }


    public String getDeclarationDateText() {
        return (declarationDate == null) ? "" : ContractDetails.formatDate(declarationDate.getTime());
    }


    public String getExDateText() {
        return (exDate == null) ? "" : ContractDetails.formatDate(exDate.getTime());
    }


    public int compareTo(Object obj) {
        // The cast is unchecked, so comparing with anything other than a Dividend throws
        // ClassCastException.
        return compareByExDate((Dividend) obj);
    }

}
