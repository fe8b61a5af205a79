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
public final class FinancialSummaryStyles {

    private FinancialSummaryStyles() {
    }

    /** The font of the financial summary chart's axes and tooltip. */
    public static java.awt.Font baseFont() {
        java.awt.Font font = javax.swing.UIManager.getFont("Label.font");
        return font != null ? font : new java.awt.Font("Dialog", java.awt.Font.PLAIN, 11);
    }

    /** The axis (and dataset) index of the entry on the financial summary chart. */
    public static int axisIndexOf(CompanyFinancialsEntryType type) {
        switch (type) {
            case STOCK_PRICE:
                return 0;
            case EPS:
                return 1;
            case REVENUE:
                return 2;
            case DIVIDEND:
                return 3;
            default:
                return -1;
        }
    }

    /** The colour of the entry's line on the financial summary chart. */
    public static java.awt.Color colorFor(CompanyFinancialsEntryType type) {
        switch (type) {
            case STOCK_PRICE:
                return new java.awt.Color(74, 144, 226);
            case EPS:
                return new java.awt.Color(245, 166, 35);
            case REVENUE:
                return new java.awt.Color(126, 211, 33);
            case DIVIDEND:
                return new java.awt.Color(189, 16, 224);
            default:
                return java.awt.Color.LIGHT_GRAY;
        }
    }

    /** The stroke of the entry's line: the price line is drawn thicker. */
    public static java.awt.Stroke strokeFor(CompanyFinancialsEntryType type) {
        return new java.awt.BasicStroke(type == CompanyFinancialsEntryType.STOCK_PRICE ? 2.0f : 1.5f);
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
