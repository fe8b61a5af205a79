package feature.dividends;

import java.text.DecimalFormat;
import java.text.NumberFormat;
import java.util.Iterator;
import java.util.List;

import jclient.AppContext;

import feature.company.fundamentals.data.Dividend;

import trader.common.tag.ActionTags;

/**
 * The dividend records of a contract or period, and their html table: ex-dividend date and
 * amount, and the pay, record and declaration dates when any record has them.
 */
public final class DividendSchedule {

    /**
     * Two to four decimals with thousands grouping: 1234.5 shows as "1,234.50" and 0.125 as
     * "0.125".
     */
    private static final NumberFormat AMOUNT_FORMAT = new DecimalFormat("###,##0.00##");

    /** The dividend records of the schedule, by ex-date. */
    private final List records;

    public DividendSchedule(List records) {
        // A null list becomes an empty one, so the count and the table never see null.
        this.records = records != null ? records : new java.util.ArrayList();
    }

    public List getRecords() {
        return records;
    }

    public int getEntryCount() {
        // Locks the list itself, the same lock toHtml holds while it iterates.
        synchronized (records) {
            return records.size();
        }
    }

    /** The records as an html table, with their pay dates and the amounts in the contract's currency. */
    public String getDescription(jclient.Contract2 contract) {
        // Shows only the pay dates, not the record or declaration dates. A null contract gives
        // amounts without a currency.
        return toHtml(records, AppContext.getInstance(), true, false, false, contract != null ? contract.getCurrency() : null);
    }

    /**
     * @param settings the session the schedule is shown in
     * @param official whether the pay dates are shown
     * @param dated whether the record dates are shown
     * @param provisional whether the declaration dates are shown
     * @param currency appended to each amount; null for none
     */
    public static String toHtml(List records, AppContext settings, boolean official, boolean dated,
            boolean provisional, String currency) {
        StringBuilder sb = new StringBuilder("<html><table><tr>");
        header(sb, ActionTags.EX_DIVIDEND_DATE.getText());
        header(sb, ActionTags.DIVIDEND.getText());
        // The header columns and the row cells follow the same flags in the same order. Changing
        // one without the other shifts cells under the wrong header.
        if (official) {
            header(sb, ActionTags.DIVIDEND_PAYMENT.getText());
        }
        if (dated) {
            header(sb, ActionTags.RECORD_DATE.getText());
        }
        if (provisional) {
            header(sb, ActionTags.DECLARATION_DATE.getText());
        }
        sb.append("</tr>");
        // Locked for the whole walk. Every element must be a Dividend, or the cast throws
        // ClassCastException.
        synchronized (records) {
            for (Iterator it = records.iterator(); it.hasNext();) {
                Dividend record = (Dividend) it.next();
                sb.append("<tr>");
                cell(sb, record.getExDateText());
                // A null amount gives an empty cell, and no currency is appended to it.
                String amount = record.getAmount() == null ? "" : AMOUNT_FORMAT.format(record.getAmount());
                cell(sb, currency == null || amount.isEmpty() ? amount : amount + " " + currency);
                if (official) {
                    cell(sb, record.getPayDateText());
                }
                if (dated) {
                    cell(sb, record.getRecordDateText());
                }
                if (provisional) {
                    cell(sb, record.getDeclarationDateText());
                }
                sb.append("</tr>");
            }
        }
        return sb.append("</table></html>").toString();
    }

    private static void header(StringBuilder sb, String text) {
        sb.append("<td><b>").append(text).append("</b></td>");
    }

    private static void cell(StringBuilder sb, String text) {
        sb.append("<td>").append(text).append("</td>");
    }
}
