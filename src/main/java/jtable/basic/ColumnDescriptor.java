package jtable.basic;

/**
 * A column of a list of items: its width in characters, the name shown in its header and the
 * help key that documents it. Subclasses make the items of the column.
 */
public abstract class ColumnDescriptor {

    /** The width of the column, in characters. */
    public abstract int getWidth();

    /** The name shown in the column's header. */
    public abstract String getDisplayName();

    /** The help key that documents the column. */
    public abstract String getDocKey();

    @Override
    public String toString() {
        // The display name, so a column shown in a list reads as its header.
        return getDisplayName();
    }
}
