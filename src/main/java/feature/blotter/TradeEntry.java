/*
 * Holds one leg of a reported trade and writes its contract id, side, quantity and price as
 * message fields; the leg index serves only as the sort key.
 */
package feature.blotter;

import jfix.MessageWriter;

/**
 * A leg of a reported trade: the leg's contract, side, quantity and price. A trade report writes
 * its legs in the order of their sort keys, the legs' positions in the combo.
 */
class TradeEntry {
    private final int legIndex;
    private final int conid;
    private final char side;
    private final int quantity;
    private final double price;

    TradeEntry(int legIndex, int conid, char side, int quantity, double price) {
        this.legIndex = legIndex;
        this.conid = conid;
        this.side = side;
        this.quantity = quantity;
        this.price = price;
    }

    /** The leg's position in the combo. */
    Integer getSortKey() {
        // Boxed so that legs can be ordered by the natural order of their keys, with leg 0 before
        // leg 2.
        return Integer.valueOf(legIndex);
    }

    /** Writes the leg's fields: contract id (602), side (624), quantity (687) and price (637). */
    static void writeTo(TradeEntry entry, StringBuffer buffer) {
        MessageWriter.writeField(buffer, 602, entry.conid);
        // The side char and the price are passed as text; for example, a price of 1.5 is written
        // as "1.5".
        MessageWriter.writeField(buffer, 624, String.valueOf(entry.side));
        MessageWriter.writeField(buffer, 687, entry.quantity);
        MessageWriter.writeField(buffer, 637, String.valueOf(entry.price));
    }
}
