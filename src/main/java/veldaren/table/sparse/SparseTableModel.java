package veldaren.table.sparse;

import jcolumn.Column;
import jcolumn.Columns;
import jcolumn.Layout;
import jcolumn.OrderColumns;
import jcolumn.TickerColumns;

/**
 * The column layout of a sparse table, seen in the style of the table: a ticker table shows the
 * ticker columns of its layout, an order table the order columns.
 */
public class SparseTableModel {

    /** Which column family a sparse table and its settings work with. */
    public enum SparseTableLayoutStyle {
        TICKER {
            public Columns newColumns() {
                return new TickerColumns();
            }

            Columns defaults() {
                // The family's defaults are made ready before DEFAULTS is read.
                TickerColumns.ensureInitialized();
                return TickerColumns.DEFAULTS;
            }
        },
        ORDER {
            public Columns newColumns() {
                return new OrderColumns();
            }

            Columns defaults() {
                // The family's defaults are made ready before DEFAULTS is read.
                OrderColumns.ensureInitialized();
                return OrderColumns.DEFAULTS;
            }
        };

        /** An empty column set of the style's family. */
        public abstract Columns newColumns();

        /** One column of each kind of the family. */
        abstract Columns defaults();

        /** A copy of the family's column with the id; null when the family has none. */
        public Column copyByColId(int id) {
            Column column = defaults().findColumn(id);
            // A copy is returned, so changes to it leave the shared defaults as they are.
            return column == null ? null : column.copy();
        }

        /** The columns the layout shows; the layout's own set, so changes to it are kept. */
        public Columns columns(Layout layout) {
            return layout.getColumns();
        }
    }

    private final SparseTableLayoutStyle style;
    private final Layout layout;

    public SparseTableModel(SparseTableLayoutStyle style, Layout layout) {
        this.style = style;
        this.layout = layout;
    }

    public SparseTableLayoutStyle getStyle() {
        return style;
    }

    public Layout getColumnLayout() {
        return layout;
    }

    /**
     * The shown columns as a set of the style's family: for a ticker table the layout's own set,
     * for an order table an order set holding the layout's columns.
     */
    @SuppressWarnings("unchecked")
    public <C extends Columns> C getColumns() {
        // C is chosen by the caller. A type other than the style's family fails with
        // ClassCastException where the result is assigned.
        Columns shown = style.columns(layout);
        if (style == SparseTableLayoutStyle.TICKER) {
            return (C) shown;
        }
        // An order table gets a fresh order set filled from the layout's set and tied to the
        // layout, rather than the layout's set itself.
        Columns columns = style.newColumns();
        columns.addAll(shown);
        columns.setLayout(layout);
        return (C) columns;
    }
}
