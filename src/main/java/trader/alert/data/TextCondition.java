package trader.alert.data;

/**
 * A condition given as a text, such as a time.
 */
public class TextCondition extends AlertCondition {

    private String text;

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }

    public boolean isSet() {
        return text != null && !text.trim().isEmpty();
    }

    @Override
    public String describe() {
        return isSet() ? getType() + " " + text : getType().toString();
    }
}
