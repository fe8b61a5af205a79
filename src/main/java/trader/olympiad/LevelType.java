package trader.olympiad;

/** Whether a price level is a regular one or one marked as deleted. */
public enum LevelType {
    REG,
    /**
     * Deleted levels still carry a price and size; only the mark differs.
     */
    DEL
}
