package veldaren;

/**
 * Default font settings.
 */
public final class FontDefaults {

    /** Family of the default font. */
    public static final String DEFAULT_FONT_NAME = UiFonts.DEFAULT_FONT_NAME;

    /**
     * Holds constants only; the value follows UiFonts.DEFAULT_FONT_NAME.
     */
    private FontDefaults() {
    }
}
