package elrelin;

/**
 * A price setting of a contract: the value shown in its column and the text describing it.
 */
public class ChartTimeSalesKind {
    private final Object value;
    private final String text;

    public ChartTimeSalesKind(Object value, String text) {
        this.value = value;
        this.text = text;
    }

    public Object getValue() {
        return value;
    }

    public String getText() {
        return text;
    }

    @Override
    public String toString() {
        // Swing lists and drop-downs show items by toString, so the text is shown, not the value.
        return text;
    }
}
