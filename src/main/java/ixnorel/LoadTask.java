package ixnorel;

/**
 * The failure told to the user when the trading service would not take a request (the session is
 * not active or the request could not be written).
 */
public class LoadTask {

    /**
     * This is the only instance, since the constructor is private.
     */
    public static final LoadTask failure = new LoadTask("The request could not be sent to the trading server.");

    /** The messages of the checks of a combo order's legs. */
    public static final MessageKey LEG_LIMIT_NOT_ALLOWED = new MessageKey("LEG_LIMIT_NOT_ALLOWED");
    /**
     * Each key string equals its field name.
     */
    public static final MessageKey LEG_LIMIT_MISSING = new MessageKey("LEG_LIMIT_MISSING");
    public static final MessageKey HEDGE_NOT_ALLOWED = new MessageKey("HEDGE_NOT_ALLOWED");
    public static final MessageKey SHORT_REASON_REQUIRED = new MessageKey("SHORT_REASON_REQUIRED");
    public static final MessageKey SHORT_SIDE_INVALID = new MessageKey("SHORT_SIDE_INVALID");
    public static final MessageKey INVALID_HEDGE_TYPE = new MessageKey("INVALID_HEDGE_TYPE");
    public static final MessageKey UNEXPECTED_LEG_EXCHANGE = new MessageKey("UNEXPECTED_LEG_EXCHANGE");
    public static final MessageKey MISSING_LEG_EXCHANGE = new MessageKey("MISSING_LEG_EXCHANGE");
    public static final MessageKey SHORT_LEG_NOT_ALLOWED = new MessageKey("SHORT_LEG_NOT_ALLOWED");
    public static final MessageKey COMBO_LIMIT_CONFLICT = new MessageKey("COMBO_LIMIT_CONFLICT");
    public static final MessageKey RATIOS_NOT_REDUCED = new MessageKey("RATIOS_NOT_REDUCED");

    private final String message;

    /**
     * Private, so callers use the shared instances instead of making their own.
     */
    private LoadTask(String message) {
        this.message = message;
    }

    public String getMessage() {
        return message;
    }
}
