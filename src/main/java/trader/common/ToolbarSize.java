package trader.common;

/**
 * The size of the buttons of a toolbar: the size their icons are built in.
 */
public final class ToolbarSize extends IconSize {
    /**
     * The second argument is the icon size in pixels: 16, 24 and 32.
     */
    public static final ToolbarSize SMALL = new ToolbarSize("SMALL", 16);
    public static final ToolbarSize MEDIUM = new ToolbarSize("MEDIUM", 24);
    public static final ToolbarSize LARGE = new ToolbarSize("LARGE", 32);

    private ToolbarSize(String name, int pixels) {
        super(name, pixels);
    }
}
