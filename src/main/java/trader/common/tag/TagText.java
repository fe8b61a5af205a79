package trader.common.tag;

/** A text tag. */
public class TagText extends ActionTag {
    public TagText(String key) {
        // The text is looked up on each read, the same as in ActionTag.
        super(key);
    }
}
