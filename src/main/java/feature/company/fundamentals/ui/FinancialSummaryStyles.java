package feature.company.fundamentals.ui;

import cybezo.financials.CompanyFinancials;
import cybezo.financials.CompanyFinancialsEntryType;
import cybezo.financials.FinancialEntry;

import jutils.StringUtils;

/**
 * The values of the financial summary cells: an entry's amount in the financials' currency, or
 * in its own currency before conversion, and the text it is shown with (revenue in whole units,
 * the others with decimals).
 */
final class FinancialSummaryStyles {

    private FinancialSummaryStyles() {
    }

    /**
     * The amount of the entry: the converted one, or without conversion the amount it was reported
     * in. Hidden (inaccurate) values keep their amount; the renderer greys them.
     */
    static double getValue(CompanyFinancials financials, FinancialEntry entry, boolean inaccurate, boolean converted) {
        if (entry == null || entry == FinancialEntry.EMPTY) {
            return Double.NaN;
        }
        Number value = !converted && entry.getPreviousValue() != null ? entry.getPreviousValue() : entry.getValue();
        return value == null ? Double.NaN : value.doubleValue();
    }

    /** The amount of the entry as text, or null when it has none. */
    static String formatValue(CompanyFinancials financials, FinancialEntry entry, boolean converted) {
        double amount = getValue(financials, entry, false, converted);
        if (!StringUtils.isValid(amount)) {
            return null;
        }
        return entry.getEntryType() == CompanyFinancialsEntryType.REVENUE
                ? FinancialCellRenderer.integerFormat.format(amount)
                : FinancialCellRenderer.decimalFormat.format(amount);
    }
}
