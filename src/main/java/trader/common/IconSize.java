package trader.common;

/** The pixel sizes that named icons are built in. */
public enum IconSize {
    SMALL(16),
    MEDIUM(24),
    DEFAULT(32);

    private final int pixels;

    IconSize(int pixels) {
        this.pixels = pixels;
    }

    public int getPixels() {
        return pixels;
    }
}
