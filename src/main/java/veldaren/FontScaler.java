package veldaren;

import java.awt.Font;

import jclient.AppContext;

/**
 * Brings fonts to the size of the application's font, as the user set it.
 */
public final class FontScaler {

    private FontScaler() {
    }

    /** The font in the size of the application's font, keeping its family and style. */
    public static Font scale(Font font) {
        Font appFont = AppContext.getInstance().getFont();
        // A null font or app font, or an equal size, returns the font itself. E.g. app 14 and font
        // 12 give 14.
        if (font == null || appFont == null || appFont.getSize2D() == font.getSize2D()) {
            return font;
        }
        return font.deriveFont(appFont.getSize2D());
    }
}
