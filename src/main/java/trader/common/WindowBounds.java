package trader.common;

/** The size rules of the windows a window factory makes: their default width, in characters. */
public class WindowBounds {
    private final int defaultWidth;

    /**
     * Stored as given, in characters; no range is checked.
     */
    public WindowBounds(int defaultWidth) {
        this.defaultWidth = defaultWidth;
    }

    public int getDefaultWidth() {
        return defaultWidth;
    }
}
