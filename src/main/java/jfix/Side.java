package jfix;

/**
 * The side of a position: long or short, with the FIX side code of the trade that opens it.
 */
public enum Side {
    /**
     * LONG carries the buy code and SHORT the sell code of the opening trade.
     */
    LONG(OrderUtil.BUY_CODE),
    SHORT(OrderUtil.SELL_CODE);

    private final char code;

    Side(char code) {
        this.code = code;
    }

    public char getCode() {
        return code;
    }
}
