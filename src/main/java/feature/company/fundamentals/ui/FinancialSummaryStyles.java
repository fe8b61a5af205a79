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
        // Falls back to a plain 11 point Dialog font when the look and feel defines no label font.
        java.awt.Font font = javax.swing.UIManager.getFont("Label.font");
        return font != null ? font : new java.awt.Font("Dialog", java.awt.Font.PLAIN, 11);
    }

    /** The axis (and dataset) index of the entry on the financial summary chart. */
    public static int axisIndexOf(CompanyFinancialsEntryType type) {
        // Indices 0 to 3 go price, EPS, revenue, dividend; -1 means the type has no axis, and
        // callers must check for it before using it as an index.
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

    /** Same as axisIndexOf. */
    public static int axisIndexFor(CompanyFinancialsEntryType type) {
        return axisIndexOf(type);
    }

    /** The colour of the labels of the entry's axis; the axis of no entry (NULL) is white. */
    public static java.awt.Color labelColorFor(CompanyFinancialsEntryType type) {
        return type == CompanyFinancialsEntryType.NULL ? java.awt.Color.WHITE : colorFor(type);
    }

    /** The colour of the tick labels of the entry's axis: the colour of its line. */
    public static java.awt.Color tickColorFor(CompanyFinancialsEntryType type) {
        return colorFor(type);
    }

    /** The title of the entry's series, by the entry's language key. */
    public static trader.common.tag.ActionTag titleFor(CompanyFinancialsEntryType type) {
        // A new tag on each call, keyed by the constant's name, so renaming a constant changes its
        // title key.
        return new trader.common.tag.ActionTag(type.name());
    }

    /** The format of the price axis: the contract's price format, whatever the largest price. */
    public static java.text.NumberFormat priceRangeFormat(java.text.NumberFormat priceFormat, double max) {
        return priceFormat;
    }

    /** The format of the entry's axis: revenue in whole units, the others with decimals. */
    public static java.text.NumberFormat rangeFormat(CompanyFinancialsEntryType type, double max) {
        // These are the same formats the table cells use, so the axis and the cells agree.
        return type == CompanyFinancialsEntryType.REVENUE ? FinancialCellRenderer.integerFormat : FinancialCellRenderer.decimalFormat;
    }

    /** The converted amount of the entry as text, or null when it has none. */
    public static String formatEntry(CompanyFinancials financials, FinancialEntry entry) {
        return formatValue(financials, entry, true);
    }

    /** The colour of the entry's line on the financial summary chart. */
    public static java.awt.Color colorFor(CompanyFinancialsEntryType type) {
        // The axis labels and ticks take their colours from here, so they follow any change made
        // to a line colour.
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
        // Widths are in pixels: 2.0 for the price line and 1.5 for every other line.
        return new java.awt.BasicStroke(type == CompanyFinancialsEntryType.STOCK_PRICE ? 2.0f : 1.5f);
    }

    /**
     * The amount of the entry: the converted one, or without conversion the amount it was reported
     * in. Hidden (inaccurate) values keep their amount; the renderer greys them.
     */
    static double getValue(CompanyFinancials financials, FinancialEntry entry, boolean inaccurate, boolean converted) {
        // No entry and the EMPTY entry both give NaN, which formatValue turns into null.
        if (entry == null || entry == FinancialEntry.EMPTY) {
            return Double.NaN;
        }
        // Without conversion, the previous value is the amount as it was reported; with previous
        // 2.5 and value 3.0, converted gives 3.0 and unconverted gives 2.5. When there is no
        // previous value, the current one is used either way.
        Number value = !converted && entry.getPreviousValue() != null ? entry.getPreviousValue() : entry.getValue();
        // A missing value is also NaN, never 0.
        return value == null ? Double.NaN : value.doubleValue();
    }

    /** The amount of the entry as text, or null when it has none. */
    static String formatValue(CompanyFinancials financials, FinancialEntry entry, boolean converted) {
        double amount = getValue(financials, entry, false, converted);
        // An amount that StringUtils.isValid rejects gives null rather than text.
        if (!StringUtils.isValid(amount)) {
            return null;
        }
        return entry.getEntryType() == CompanyFinancialsEntryType.REVENUE
                ? FinancialCellRenderer.integerFormat.format(amount)
                : FinancialCellRenderer.decimalFormat.format(amount);
    }
}
