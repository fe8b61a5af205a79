package jcolumn;

/**
 * Picks the columns a piece of the column configuration applies to.
 */
public interface ComponentOwner {
    /**
     * True when this piece of the configuration applies to the column.
     */
    boolean accepts(Column column);
}
