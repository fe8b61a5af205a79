package talrenex;

/**
 * One entry of an account's positions as the hedge writers take it: its quantity, and the entry
 * whose Level II rows make the hedge orders.
 */
class PositionRow {
    private final Position2 entry;

    PositionRow(Position2 entry) {
        this.entry = entry;
    }

    Position2 getEntry() {
        return entry;
    }

    /**
     * Read from the entry on each call, not taken once when the row is made.
     */
    double getQuantity() {
        return entry.getQuantity();
    }
}
