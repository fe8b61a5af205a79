package torlerel;

/**
 * How the value of an index is made, as the index-capabilities tick reports it: by the exchange
 * (native), calculated, or both.
 */
public enum IndexCapability {
    NATIVE(1),
    CALCULATED(2),
    /**
     * Code 3 is the sum of the two codes above, 1 + 2.
     */
    CALCULATED_AND_NATIVE(3);

    private final int code;

    IndexCapability(int code) {
        this.code = code;
    }

    /** The code of the capability in the tick. */
    public int code() {
        return code;
    }
}
