package jtable.jtsrow;

/**
 * A row of a table, known by an id that stays the same while the row moves.
 */
public interface JtsRow {

    /**
     * Key a row by this id, not by its index, which changes.
     */
    int getId();
}
