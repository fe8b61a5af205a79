package jcolumn;

import java.awt.Component;
import java.text.DecimalFormat;
import java.util.Comparator;

import jclient.CellContext;
import jclient.ColumnRow;
import jclient.DisplayRow;
import jclient.PositionRow;
import jclient.SectionItem;

import jcolumn.sort.SortSpec;
import jcolumn.sort.ValueSorter;

/**
 * Base of the portfolio columns that show a number computed from the row's position, and a
 * total for each section of the portfolio. Double.MAX_VALUE stands for "no value".
 */
public abstract class SectionPositionColumn extends Column {
    /**
     * DecimalFormat is not thread-safe, so every use of this shared instance locks on it.
     */
    private static final DecimalFormat FORMAT = new DecimalFormat("#,##0.00");

    public SectionPositionColumn(int id, int helpId) {
        super(id, helpId, new ColumnContextList(ColumnCategory.PORTFOLIO));
    }

    /** True for rows that hold a position. */
    protected boolean hasPosition(ColumnRow row) {
        // The cast to Object keeps the instanceof test legal whatever the static relation between
        // the two types.
        Object o = row;
        return o instanceof PositionRow;
    }

    /** The decimals a row's position is shown with: none for whole quantities, else up to four. */
    protected int formatMode(ColumnRow row) {
        jclient.Contract2 contract = row.getContract();
        // A missing contract, market data or position gives mode 0 (no decimals).
        jclient.Position position = contract != null && contract.getMarketData() != null ? contract.getMarketData().getPosition() : null;
        if (position == null) {
            return 0;
        }
        double quantity = position.getQuantity();
        // A quantity of 200.0 gives 0 decimals; 200.5 gives 4.
        return quantity == Math.rint(quantity) ? 0 : 4;
    }

    /** True for the rows kept out of view, such as condensed ones. */
    protected static boolean isHidden(ColumnRow row) {
        return row.isHidden();
    }

    /** The row whose value a cell shows; a plain row shows its own. */
    protected ColumnRow resolveRow(ColumnRow row) {
        return row;
    }

    /** Whether values show rounded to whole numbers, as the display settings say. */
    protected boolean isRounded() {
        return controller().getSettings().getUISettings().isRoundValues();
    }

    /** The number of the row; Double.MAX_VALUE when there is none. */
    protected double computeValue(ColumnRow row) {
        // The default is the no-value marker, so cells stay empty and rows sort by MAX_VALUE.
        return Double.MAX_VALUE;
    }

    protected String format(ColumnRow row, double value) {
        synchronized (FORMAT) {
            // The output always has two decimals with grouping: 1234.5 gives "1,234.50" in an
            // English default locale, rounding half-even.
            return FORMAT.format(value);
        }
    }

    @Override
    public Object getCellValue(ColumnRow row) {
        double value = computeValue(row);
        // MAX_VALUE is the no-value marker, so a real result equal to it would also show blank.
        return value == Double.MAX_VALUE ? null : format(row, value);
    }

    @Override
    protected double getSortValue(ColumnRow row) {
        // Rows sort by the same number the cell shows, including the MAX_VALUE marker.
        return computeValue(row);
    }

    /** A column with a custom sort orders its rows with the comparator of Column. */
    protected boolean hasCustomSort() {
        return false;
    }

    @Override
    public Comparator getComparator(SortSpec spec) {
        // A subclass switches to Column's comparator by returning true from hasCustomSort.
        if (hasCustomSort()) {
            return super.getComparator(spec);
        }
        // Otherwise rows compare by getSortValue, which a subclass can override apart from the
        // shown value.
        return new ValueSorter() {
            @Override
            public double sortValue(ColumnRow row) {
                return getSortValue(row);
            }
        };
    }

    /** The number of the cell context; Double.MAX_VALUE when there is none. */
    protected double computeValue(CellContext cell) {
        return Double.MAX_VALUE;
    }

    /** Decorates the rendered cell of the context; nothing by default. */
    public void decorate(CellContext cell, Component comp) {
    }

    /** Renders a row of the table; rows that are column rows are rendered as cells. */
    public void renderRow(DisplayRow row, boolean selected, Component comp) {
        // Rows that are not column rows get no rendering here.
        if (row instanceof ColumnRow) {
            renderCell((ColumnRow) row, selected, comp);
        }
    }

    /** Renders the total of a section; nothing by default. */
    public void renderSection(SectionItem section, Component comp) {
    }

    /** The total of a section; Double.MAX_VALUE when the column has none. */
    protected double getSectionValue(SectionItem section) {
        return Double.MAX_VALUE;
    }
}
