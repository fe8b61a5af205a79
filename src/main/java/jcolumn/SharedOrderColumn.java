package jcolumn;

/**
 * An order column that the order side of every page may show.
 */
public abstract class SharedOrderColumn extends OrderColumn {

    public SharedOrderColumn(int id) {
        super(id, ColumnCategory.ORDER);
    }
}
