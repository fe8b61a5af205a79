package jalrotor.summary;

import java.util.Comparator;

/**
 * Orders summary rows by the text a column shows for them, numbers by value.
 */
class ColumnComparator implements Comparator<SummaryRow> {
    private final SummaryColumn column;

    ColumnComparator(SummaryColumn column) {
        this.column = column;
    }

    public int compare(SummaryRow first, SummaryRow second) {
        String a = column.getCellText(first);
        String b = column.getCellText(second);
        try {
            // Commas are removed, so "1,200" sorts as 1200; if either text is not a number, both
            // compare as text, ignoring case.
            return Double.compare(Double.parseDouble(a.replace(",", "")), Double.parseDouble(b.replace(",", "")));
        } catch (NumberFormatException e) {
            return a.compareToIgnoreCase(b);
        }
    }
}
