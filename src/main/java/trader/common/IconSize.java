package trader.common;

/** The pixel sizes that named icons are built in. */
public class IconSize {
    /**
     * Fixed instances compared by identity, since equals is not overridden. The protected
     * constructor lets subclasses add sizes.
     */
    public static final IconSize SMALL = new IconSize("SMALL", 16);
    public static final IconSize MEDIUM = new IconSize("MEDIUM", 24);
    public static final IconSize DEFAULT = new IconSize("DEFAULT", 32);

    private final String name;
    private final int pixels;

    protected IconSize(String name, int pixels) {
        this.name = name;
        this.pixels = pixels;
    }

    public int getPixels() {
        return pixels;
    }

    public String name() {
        return name;
    }

    @Override
    public String toString() {
        return name;
    }
}
