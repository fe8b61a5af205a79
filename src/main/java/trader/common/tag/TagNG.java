package trader.common.tag;

/** Text tags of the hotkey handler. Each tag's key is its field name. */
public final class TagNG {
    /**
     * The lookup uses the key strings, so each one must stay equal to its field name. Renaming a
     * field does not change its key.
     */
    public static final ActionTag NO_ORDER_TICKET = new ActionTag("NO_ORDER_TICKET");
    public static final ActionTag ADVISOR_SECTION = new ActionTag("ADVISOR_SECTION");
    public static final ActionTag EXPORT_FAILED = new ActionTag("EXPORT_FAILED");
    public static final ActionTag NO_TABLE = new ActionTag("NO_TABLE");
    public static final ActionTag EXPORT_TITLE = new ActionTag("EXPORT_TITLE");
    public static final ActionTag FILE_EXISTS = new ActionTag("FILE_EXISTS");
    public static final ActionTag NOTHING_TO_EXPORT = new ActionTag("NOTHING_TO_EXPORT");

    private TagNG() {
    }
}
