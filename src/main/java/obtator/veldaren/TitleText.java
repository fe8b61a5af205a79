package obtator.veldaren;

/**
 * The title of a window; its name (the title without spaces) names the window's component.
 */
public class TitleText {
    private final String text;

    public TitleText(String text) {
        this.text = text == null ? "" : text;
    }

    /** The parts one after another. */
    public TitleText(String prefix, Object title, String suffix) {
        // E.g. ("Order ", 42, null) gives "Order 42", whose name is "Order42"; null parts add
        // nothing.
        this((prefix == null ? "" : prefix) + (title == null ? "" : title) + (suffix == null ? "" : suffix));
    }

    public String getName() {
        return text.replace(" ", "");
    }

    @Override
    public String toString() {
        return text;
    }
}
