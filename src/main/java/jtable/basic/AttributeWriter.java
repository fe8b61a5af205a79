package jtable.basic;

/**
 * Writes to a table that may take the focus away from it, and gives the focus back to the table
 * afterwards (see FocusRestoreTask).
 */
class AttributeWriter {
    private final CurrencyEntry entry;

    AttributeWriter(CurrencyEntry entry) {
        this.entry = entry;
    }

    static CurrencyEntry entryOf(AttributeWriter writer) {
        return writer.entry;
    }

    /** Gives the focus back to the table. */
    void restoreFocus() {
        // A writer made without an entry leaves the focus where it is.
        if (entry != null) {
            entry.requestFocusInWindow();
        }
    }
}
