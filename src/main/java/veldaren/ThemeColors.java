package veldaren;

import java.awt.Color;

/**
 * Fixed colours shared by the favourite-route views.
 */
public final class ThemeColors {

    /** Colour blended over line colours to soften them. */
    public static final Color blendColor = new Color(255, 255, 255, 64);

    /** Translucent colour painted over a highlighted entry. */
    public static final Color HIGHLIGHT = new Color(255, 200, 0, 64);

    /**
     * No instances; the colours are constants.
     */
    private ThemeColors() {
    }
}
