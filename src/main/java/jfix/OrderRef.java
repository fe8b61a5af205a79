package jfix;

/**
 * Reference to a placed order by its order id; two references to the same id are equal.
 */
public class OrderRef {
    private final int id;

    public OrderRef(int id) {
        this.id = id;
    }

    public int getId() {
        return id;
    }

    @Override
    public boolean equals(Object o) {
        // Only the id counts, so references created separately for one order are equal.
        return o instanceof OrderRef && ((OrderRef) o).id == id;
    }

    @Override
    public int hashCode() {
        // The id is the hash, consistent with equals.
        return id;
    }

    @Override
    public String toString() {
        return String.valueOf(id);
    }
}
