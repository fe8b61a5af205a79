package jclient;

/**
 * Why a short sale is exempt: NONE when no reason is needed, REASON_NEEDED while a needed reason
 * is still missing, else the reason given.
 */
public enum ExemptReason {
    NONE,
    REASON_NEEDED,
    GIVEN;

    /** True when the sale needs an exemption reason. */
    public boolean reasonNeeded() {
        // GIVEN also counts: a reason is needed there, and already supplied.
        return this != NONE;
    }

    /** Whether a short sale leg with this exemption may go with the order: not while a needed reason is missing. */
    public boolean isAllowedForOrder(OrderCreator order) {
        // The order is not looked at; only a missing reason blocks.
        return this != REASON_NEEDED;
    }
}
