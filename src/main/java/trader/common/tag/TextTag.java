package trader.common.tag;

/** A text tag; also holds the chart interval texts. */
public class TextTag extends ActionTag {
    /**
     * Each interval tag is keyed by its own field name.
     */
    public static final TextTag INTERVAL_NAME = new TextTag("INTERVAL_NAME");
    public static final TextTag INTERVAL_MINUTES = new TextTag("INTERVAL_MINUTES");

    public TextTag(String key) {
        super(key);
    }
}
