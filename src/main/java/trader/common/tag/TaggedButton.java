package trader.common.tag;

/** A button showing the language text of a key. */
public class TaggedButton extends TagButton {
    public TaggedButton(String key) {
        // The text is read once, at construction.
        super(key);
    }
}
