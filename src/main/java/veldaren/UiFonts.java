package veldaren;

import java.awt.Font;

import javax.swing.UIManager;

/**
 * The default font of the user interface.
 */
public final class UiFonts {

    /** Family of the default font. */
    public static final String DEFAULT_FONT_NAME = Font.DIALOG;

    private static final int DEFAULT_SIZE = 12;

    private UiFonts() {
    }

    /** The look and feel's label font, or the default family in the default size. */
    public static Font getDefaultFont() {
        // Null when the look and feel defines no label font; plain Dialog at 12 points is used
        // then.
        Font font = UIManager.getFont("Label.font");
        return font != null ? font : new Font(DEFAULT_FONT_NAME, Font.PLAIN, DEFAULT_SIZE);
    }
}
