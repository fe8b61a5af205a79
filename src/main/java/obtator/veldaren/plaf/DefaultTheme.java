package obtator.veldaren.plaf;

import java.awt.Color;
import java.awt.Font;

/**
 * The light theme used when no other is installed.
 */
public class DefaultTheme implements Theme {
    /**
     * One instance; every static accessor below hands out its single ThemeColors.
     */
    private static final DefaultTheme INSTANCE = new DefaultTheme();

    private final ThemeColors colors = new ThemeColors(new LightScheme());

    private DefaultTheme() {
    }

    public static DefaultTheme getInstance() {
        return INSTANCE;
    }

    @Override
    public ColorScheme getColors() {
        return colors;
    }

    public static ThemeColors colors() {
        return INSTANCE.colors;
    }

    public static ThemeColors current() {
        return INSTANCE.colors;
    }

    public static ThemeColors getCurrent() {
        return INSTANCE.colors;
    }

    public static ThemeColors getDefaults() {
        return INSTANCE.colors;
    }

    /** The colors of popups. */
    public static ThemeColors popup() {
        // Popups get the same colors as everything else; there is no separate popup set.
        return INSTANCE.colors;
    }

    /** Black on white with gray shades; Dialog fonts. */
    private static final class LightScheme implements ColorScheme {
        /**
         * Shared by every call; a Font does not change.
         */
        private static final Font PRIMARY = new Font(Font.DIALOG, Font.PLAIN, 12);

        public Color getForeground() { return Color.BLACK; }
        /**
         * Calls that build a new Color return a fresh object each time: compare with equals, not
         * ==.
         */
        public Color getBackground() { return new Color(0xEEEEEE); }
        public Color getSelectedForeground() { return Color.WHITE; }
        public Color getSelectedBackground() { return new Color(0x3875D7); }
        public Color getInactiveForeground() { return new Color(0x444444); }
        public Color getInactiveBackground() { return new Color(0xDDDDDD); }
        public Color getDisabledForeground() { return new Color(0x8C8C8C); }
        public Color getDisabledBackground() { return new Color(0xE4E4E4); }
        public Color getEditForeground() { return Color.BLACK; }
        public Color getEditBackground() { return Color.WHITE; }
        /**
         * The same value as getDisabledForeground; changing one leaves the other.
         */
        public Color getEditDisabledForeground() { return new Color(0x8C8C8C); }
        public Color getEditDisabledBackground() { return new Color(0xF2F2F2); }
        public Color getLightest() { return Color.WHITE; }
        public Color getLighter() { return new Color(0xF4F4F4); }
        public Color getDarker() { return new Color(0xB8B8B8); }
        public Color getDarkest() { return new Color(0x7A7A7A); }
        public Color getVeryContrast() { return Color.BLACK; }
        public Color getContrast() { return new Color(0x333333); }
        public Color getInverseContrast() { return new Color(0xCCCCCC); }
        public Color getInverseVeryContrast() { return Color.WHITE; }
        public Color getOutline() { return new Color(0x9A9A9A); }
        public Color getFocus() { return new Color(0x6A9BDB); }
        public Color getError() { return new Color(0xCC0000); }
        public Color getWarning() { return new Color(0xE68A00); }
        public Color getHighlight() { return Color.WHITE; }
        public Color getShadow() { return new Color(0xA0A0A0); }
        public Font getPrimaryFont() { return PRIMARY; }
        /**
         * Derived anew at each call from the 12 pt plain Dialog font: 11 pt here, 10 pt below.
         */
        public Font getSecondaryFont() { return PRIMARY.deriveFont(11f); }
        public Font getTertiaryFont() { return PRIMARY.deriveFont(10f); }
        public boolean isDark() { return false; }
    }
}
