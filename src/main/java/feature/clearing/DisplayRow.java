package feature.clearing;

/**
 * How a clearing account is shown in a list: its text and its state code.
 */
public class DisplayRow {
    private final String text;
    private final int state;

    public DisplayRow(String text, int state) {
        this.text = text;
        this.state = state;
    }

    public String getText() {
        return text;
    }

    public int getState() {
        return state;
    }

    public String toString() {
        // Only the text is returned, so a list that renders rows by toString shows just the text.
        return text;
    }
}
