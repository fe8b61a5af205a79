package trader.common.tag;

/** A label showing the language text of a key. */
public class TaggedLabel extends TagLabel {
    public TaggedLabel(String key) {
        // The text is read once, at construction.
        super(key);
    }
}
