package talrenex;

/**
 * The clearing tickets of the session's orders.
 */
public class TicketStore {
    private final RowStore rows = new RowStore();

    /** The ticket rows, kept per order leg. */
    public RowStore rowStore() {
        // Returns the same store every time, so all callers share and change one RowStore.
        return rows;
    }
}
