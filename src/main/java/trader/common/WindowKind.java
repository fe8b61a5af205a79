package trader.common;

/** The kind of the windows that a window factory makes, known by name. */
public class WindowKind {
    private final String name;

    public WindowKind(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }

    @Override
    public String toString() {
        // Same as getName, so the name also serves as display text.
        return name;
    }
}
