package jclient;

/**
 * A row of an order table; it shows what it was written for: an instrument, an order item or a
 * leg's contract.
 */
public class OrderColumnRow extends ColumnRow {
    private final Object content;

    /**
     * An empty row: its content stays null for the row's lifetime.
     */
    public OrderColumnRow() {
        this(null);
    }

    public OrderColumnRow(Object content) {
        this.content = content;
    }

    /** What the row was written for; null for an empty row. */
    public Object getContent() {
        return content;
    }

    @Override
    public String toString() {
        // An empty row shows as "", not "null".
        return content == null ? "" : content.toString();
    }
}
