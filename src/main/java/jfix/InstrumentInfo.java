package jfix;

/**
 * What a contract tells of its option right (FIX PutOrCall, see OptionRight).
 */
public interface InstrumentInfo {
    /**
     * Compare with OptionRight.PUT and CALL; any other char means no right.
     */
    char getRight();
}
