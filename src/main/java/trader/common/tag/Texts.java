package trader.common.tag;

/** Text tags of the trader windows. Each tag's key is its field name. */
public final class Texts {
    public static final ActionTag DEFAULT_CONTRACT_NAME = new ActionTag("DEFAULT_CONTRACT_NAME");
    public static final ActionTag DEFAULT_WINDOW_NAME = new ActionTag("DEFAULT_WINDOW_NAME");

    /**
     * Holds only constants; the private constructor keeps it from being instantiated.
     */
    private Texts() {
    }
}
