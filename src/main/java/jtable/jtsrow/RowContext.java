package jtable.jtsrow;

/**
 * The table a row's cell is drawn or edited in, as rows with their own cell handling see it.
 */
public interface RowContext extends TableContext {

    /** The context itself when it is a row context, else one that reads the given one. */
    static RowContext of(final TableContext context) {
        if (context instanceof RowContext) {
            return (RowContext) context;
        }
        // With a null context the adapter has no columns (null) and places every row at -1.
        return new RowContext() {
            @Override
            public jtable.basic.ColumnList getColumnList() {
                return context == null ? null : context.getColumnList();
            }

            @Override
            public int indexOfRow(Object row) {
                return context == null ? -1 : context.indexOfRow(row);
            }
        };
    }
}
