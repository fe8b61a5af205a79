package trader.common.tag;

/** A button showing the language text of a key, enabled or not. */
public class ActionButton extends TagButton {
    public ActionButton(String key, boolean enabled) {
        super(key);
        // The text is read once here, so a later language change does not update it.
        setEnabled(enabled);
    }
}
