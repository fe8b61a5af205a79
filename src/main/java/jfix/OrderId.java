package jfix;

/**
 * The client order id (tag 11) an order is known by.
 */
public class OrderId {
    private final String value;
    private boolean flagged;

    public OrderId(String value) {
        this.value = value;
    }

    public String getValue() {
        return value;
    }

    /** Whether the id is flagged; a flagged id is shown with the flagged tag instead of a price. */
    public boolean isFlagged() {
        return flagged;
    }

    public void setFlagged(boolean flagged) {
        this.flagged = flagged;
    }

    /** The id as a number; 0 when it is not one. */
    public long asLong() {
        // A null or non-numeric value, or one past the long range, throws and gives 0.
        try {
            return Long.parseLong(value.trim());
        } catch (RuntimeException e) {
            return 0;
        }
    }

    @Override
    public boolean equals(Object o) {
        // The flagged state is not part of equality, and a null value makes equals and hashCode
        // throw.
        return o instanceof OrderId && ((OrderId) o).value.equals(value);
    }

    @Override
    public int hashCode() {
        return value.hashCode();
    }

    @Override
    public String toString() {
        return value;
    }
}
