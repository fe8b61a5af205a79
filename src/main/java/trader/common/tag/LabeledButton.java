package trader.common.tag;

/** A button showing the language text of a key, enabled or not. */
public class LabeledButton extends TagButton {
    public LabeledButton(String key, boolean enabled) {
        super(key);
        // The text is fixed at construction. Only the enabled state is set afterwards.
        setEnabled(enabled);
    }
}
