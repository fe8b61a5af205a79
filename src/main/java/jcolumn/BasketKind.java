package jcolumn;

/**
 * The kind of basket layouts; their columns are chosen by the user.
 */
class BasketKind extends StandardLayoutKind {
    BasketKind(String name) {
        // Both sides start empty; the user picks every column of a basket layout.
        super(name, EMPTY_COLUMN_IDS, EMPTY_COLUMN_IDS);
    }
}
