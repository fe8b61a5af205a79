package veldaren;

import java.awt.Font;

/**
 * Size of the text of the blades' title panes, shared by all of them.
 */
public final class BladeFont {

    /**
     * Static and shared; fonts resized before a setSize keep the old size.
     */
    private static float size = 10f;

    private BladeFont() {
    }

    public static float getSize() {
        return size;
    }

    public static void setSize(float newSize) {
        size = newSize;
    }

    /** The font in the blade text size. */
    public static Font resize(Font font) {
        return font.deriveFont(size);
    }
}
