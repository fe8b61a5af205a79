package jtable.basic;

/**
 * An item of a column: the key its value is kept under in the settings, the column it belongs to
 * and its value.
 */
public class TableItem {
    private final String key;
    private final ColumnDescriptor column;
    /**
     * The only mutable field; it starts null until setValue is called.
     */
    private String value;

    public TableItem(String key, ColumnDescriptor column) {
        this.key = key;
        this.column = column;
    }

    public String getKey() {
        return key;
    }

    public ColumnDescriptor getColumn() {
        return column;
    }

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }

    @Override
    public String toString() {
        // Never returns null, so an item without a value shows as empty text.
        return value == null ? "" : value;
    }
}
