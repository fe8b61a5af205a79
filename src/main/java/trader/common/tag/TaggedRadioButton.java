package trader.common.tag;

/** A radio button showing the language text of a key. */
public class TaggedRadioButton extends TagRadioButton {
    public TaggedRadioButton(String key) {
        // The text is read once, at construction.
        super(key);
    }
}
