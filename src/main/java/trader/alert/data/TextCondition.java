package trader.alert.data;

import trader.common.TraderException;

/**
 * A condition given as a text, such as a time.
 */
public class TextCondition extends AlertCondition {

    private String text;

    public String getText() {
        return text;
    }

    /**
     * Sets the text of the condition.
     *
     * @throws TraderException when the text is not a valid value for the condition
     */
    public void setText(String text) throws TraderException {
        // Nothing here checks the text. The declared exception lets a subclass that does check
        // refuse a bad value.
        this.text = text;
    }

    public boolean isSet() {
        // Whitespace-only text counts as unset, even though it is stored as given.
        return text != null && !text.trim().isEmpty();
    }

    @Override
    public String describe() {
        return isSet() ? getType() + " " + text : getType().toString();
    }
}
