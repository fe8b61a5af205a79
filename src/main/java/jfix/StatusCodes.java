package jfix;

/**
 * The FIX order status codes (tag 39) that stand for a pending state.
 */
public final class StatusCodes {
    /** OrdStatus "pending new". */
    public static final char PENDING_NEW = 'A';
    /** OrdStatus "pending cancel". */
    public static final char PENDING_CANCEL = '6';

    private StatusCodes() { }

    /** The pending state of the status code; null for a status that is not pending. */
    public static PendingType toPendingType(char status) {
        // Only 'A' and '6' are pending; every other status, filled or rejected among them, gives
        // null, which callers must handle.
        switch (status) {
            case PENDING_NEW:
                return PendingType.PENDING_SUBMIT;
            case PENDING_CANCEL:
                return PendingType.PENDING_CANCEL;
            default:
                return null;
        }
    }
}
