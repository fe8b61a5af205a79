package ixnorel;

/**
 * The messages of the order checks.
 */
public final class Messages {
    /**
     * Each key string equals its field name.
     */
    public static final MessageKey INVALID_COMMISSION = new MessageKey("INVALID_COMMISSION");
    public static final MessageKey INVALID_CONDITION_PRICE = new MessageKey("INVALID_CONDITION_PRICE");
    public static final MessageKey CONDITION_NOT_ALLOWED = new MessageKey("CONDITION_NOT_ALLOWED");
    public static final MessageKey MISSING_CONDITION_CONID = new MessageKey("MISSING_CONDITION_CONID");
    public static final MessageKey INVALID_LEG2_TO_MKT_OFFSET = new MessageKey("INVALID_LEG2_TO_MKT_OFFSET");
    public static final MessageKey INVALID_LEG2_TO_MKT_TIME1 = new MessageKey("INVALID_LEG2_TO_MKT_TIME1");
    public static final MessageKey INVALID_LEG2_TO_MKT_TIME2 = new MessageKey("INVALID_LEG2_TO_MKT_TIME2");

    /**
     * Private: the class only holds constants.
     */
    private Messages() {
    }
}
