package talrenex;

/**
 * An order leg as a clearing ticket splits it: its quantity and price, the combo it belongs to,
 * and the contract's terms.
 */
public interface OrderRow {

    /** The terms of the leg's contract that a ticket price is checked against. */
    interface Terms {
        boolean isMarketOrder();

        String description();

        String symbol();

        String exchange();

        double multiplier();

        /** The price the leg is valued at; Double.MAX_VALUE when there is none. */
        double referencePrice();

        /** '1' buy, '2' sell. */
        char side();

        double limitPrice();
    }

    /** The key the leg's ticket rows are kept under. */
    RowDetails details();

    int quantity();

    Terms contract();

    String priceText();

    boolean isComboLeg();

    /** The combo row the leg belongs to; null for a leg of no combo. */
    OrderRow parentRow();

    /** The id the combo's legs table is found by. */
    Object comboId();

    int conid();

    String exchange();

    /**
     * Flags the row as changed or unchanged for the ticket.
     */
    void setModified(boolean modified);
}
