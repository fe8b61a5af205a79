package elrelin;

/**
 * The choices of one combo column as the user sees them: filled between beginUpdate and endUpdate,
 * and set to one row of values at a time.
 */
public interface ColumnPanel {

    /** Starts filling the panel anew; the values offered so far are dropped. */
    void beginUpdate();

    void addValue(Object value);

    /** Ends the filling begun by beginUpdate. */
    void endUpdate();

    /** Selects exactly the given values. */
    void setRow(Object[] values);

    /** The value selected in the panel, or null when none is. */
    default Object getValue() {
        return null;
    }
}
