package trader.common.tag;

/** A text tag. */
public class StringTag extends ActionTag {
    public StringTag(String key) {
        // The text is looked up on each read, the same as in ActionTag.
        super(key);
    }
}
