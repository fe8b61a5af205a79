package jfix;

import java.util.concurrent.atomic.AtomicLong;

import jclient.Contract2;

/**
 * A request to cancel an order sent before (FIX OrderCancelRequest, "F"), naming it by the
 * ClOrdID it was sent under.
 */
public class CancelRequest extends MessageWriter {
    /**
     * Seeded with the start time, so a later run's ids start above an earlier run's unless that
     * run issued more cancels than milliseconds passed.
     */
    private static final AtomicLong LAST_CANCEL_ID = new AtomicLong(System.currentTimeMillis());

    private final String origClOrdId;
    private final Contract2 contract;
    private final char side;
    private final int quantity;
    private final String clOrdId;

    public CancelRequest(String origClOrdId, Contract2 contract, char side, int quantity) {
        super('F');
        this.origClOrdId = origClOrdId;
        this.contract = contract;
        this.side = side;
        this.quantity = quantity;
        // The cancel gets its own ClOrdID (11); the order is named by OrigClOrdID (41).
        this.clOrdId = "C" + LAST_CANCEL_ID.incrementAndGet();
    }

    public String getClOrdId() {
        return clOrdId;
    }

    @Override
    public void writeBody(StringBuffer buffer) {
        addField(buffer, 11, clOrdId);
        addField(buffer, 41, origClOrdId);
        addField(buffer, 55, contract.getSymbol());
        addField(buffer, 54, String.valueOf(side));
        // OrderQty is sent unsigned; the side field carries the direction.
        addField(buffer, 38, Math.abs(quantity));
    }
}
