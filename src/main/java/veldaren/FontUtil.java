package veldaren;

import java.awt.Font;

import javax.swing.UIManager;

/**
 * Font helpers of the menus.
 */
public final class FontUtil {

    private FontUtil() {
    }

    /**
     * The font in the size of the look and feel's menu font, keeping its family and style; the
     * font itself when the look and feel sets no menu font.
     */
    public static Font adjust(Font font) {
        Font menuFont = UIManager.getFont("MenuItem.font");
        // A null font, or one already at the menu size, comes back as the same object.
        if (font == null || menuFont == null || menuFont.getSize2D() == font.getSize2D()) {
            return font;
        }
        // E.g. a 12-point menu font turns a bold 10-point font into a bold 12-point one.
        return font.deriveFont(menuFont.getSize2D());
    }
}
