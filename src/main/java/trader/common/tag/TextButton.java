package trader.common.tag;

/** A button showing the language text of a key. */
public class TextButton extends TagButton {
    public TextButton(String key) {
        // The text is read once, at construction.
        super(key);
    }
}
