package veldaren.plaf;

import java.awt.Color;
import java.awt.Font;

import javax.swing.UIManager;
import javax.swing.plaf.ColorUIResource;
import javax.swing.plaf.metal.DefaultMetalTheme;
import javax.swing.plaf.metal.MetalTheme;

import obtator.veldaren.plaf.ColorScheme;
import obtator.veldaren.plaf.DefaultTheme;

/**
 * The colours and fonts of the current palette. Every getter reads the installed look and feel's
 * defaults when it is called, so a palette switch shows on the next paint; a key the look and feel
 * does not define gives a plain fallback.
 */
public class DefaultColorsFactory {

    /** Name of the palette used until another is installed. */
    public static final String DEFAULT_PALETTE = "dark";

    /**
     * The one shared instance; every static accessor below returns it.
     */
    private static final DefaultColorsFactory INSTANCE = new DefaultColorsFactory();

    /**
     * Volatile, so a palette set on one thread is seen by readers on other threads.
     */
    private static volatile String paletteName = DEFAULT_PALETTE;

    protected DefaultColorsFactory() {
    }

    // ------------------------------------------------------------- the shared palette

    public static DefaultColorsFactory getInstance() {
        return INSTANCE;
    }

    /**
     * An alias of getInstance, like the seven accessors that follow; all of them return the same
     * object.
     */
    public static DefaultColorsFactory instance() {
        return INSTANCE;
    }

    public static DefaultColorsFactory getDefault() {
        return INSTANCE;
    }

    public static DefaultColorsFactory getDefaults() {
        return INSTANCE;
    }

    public static DefaultColorsFactory getPalette() {
        return INSTANCE;
    }

    public static DefaultColorsFactory getColors() {
        return INSTANCE;
    }

    public static DefaultColorsFactory getGradientColors() {
        return INSTANCE;
    }

    public static DefaultColorsFactory execColors() {
        return INSTANCE;
    }

    public static DefaultColorsFactory gridColors() {
        return INSTANCE;
    }

    /** The colour scheme of the current theme. */
    public static ColorScheme getColorScheme() {
        // Comes from the current theme, not from the palette name stored here.
        return DefaultTheme.getCurrent();
    }

    public static String getPaletteName() {
        return paletteName;
    }

    public static String getThemeName() {
        // The same value as getPaletteName; the theme name and the palette name are the same thing
        // here.
        return paletteName;
    }

    /**
     * Makes the named palette current and returns the Metal theme that carries it.
     */
    public static MetalTheme createTheme(String name) {
        // Null keeps the current palette and gives a theme that carries its name.
        if (name != null) {
            paletteName = name;
        }
        // Copied to a final local, so the theme keeps the name it was made with even after a later
        // switch.
        final String themeName = paletteName;
        return new DefaultMetalTheme() {
            @Override
            public String getName() {
                return themeName;
            }
        };
    }

    /**
     * Colours as they are now; getColor on them reads the look and feel again.
     */
    public static ThemeColorRef background() {
        // Each call makes a new ref, so its stored RGB is the colour at the time of that call.
        return new ThemeColorRef("Panel.background", Color.lightGray);
    }

    public static ThemeColorRef foreground() {
        return new ThemeColorRef("Label.foreground", Color.black);
    }

    public static ThemeColorRef getPanelColor() {
        return new ThemeColorRef("Panel.background", Color.lightGray);
    }

    public static ThemeColorRef getBorderColor() {
        return new ThemeColorRef("controlShadow", Color.gray);
    }

    /** A look-and-feel colour key: the colour it had when made, and getColor for its value now. */
    public static final class ThemeColorRef extends Color {
        private final String key;
        private final Color fallback;

        ThemeColorRef(String key, Color fallback) {
            // The Color value is fixed here, with alpha kept; only getColor follows later look and
            // feel changes.
            super(color(key, fallback).getRGB(), true);
            this.key = key;
            this.fallback = fallback;
        }

        public Color getColor() {
            return color(this.key, this.fallback);
        }
    }

    static Color color(String key, Color fallback) {
        Color c = UIManager.getColor(key);
        // UIManager gives null for a key it does not define, and the fallback is used then.
        return c != null ? c : fallback;
    }

    // ------------------------------------------------------------- backgrounds

    public Color getBackground() {
        return color("Panel.background", Color.lightGray);
    }

    public Color getBackgroundColor() {
        return getBackground();
    }

    public Color getDefaultBackground() {
        return getBackground();
    }

    public Color defaultBackground() {
        return getBackground();
    }

    public Color getPanelBackground() {
        return getBackground();
    }

    public Color panelBackground() {
        return getBackground();
    }

    public Color getToolbarBackground() {
        // Falls back to the panel background, so toolbars match panels when the key is missing.
        return color("ToolBar.background", getBackground());
    }

    public Color getToolbarGradientTop() {
        // The fallback is computed: brighter() of the toolbar colour, e.g. (100,100,100) gives
        // (142,142,142).
        return color("ToolBar.highlight", getToolbarBackground().brighter());
    }

    public Color getToolbarGradientBottom() {
        // The fallback is computed: darker() of the toolbar colour, e.g. (100,100,100) gives
        // (70,70,70).
        return color("ToolBar.shadow", getToolbarBackground().darker());
    }

    public Color getButtonBackground() {
        return color("Button.background", getBackground());
    }

    public Color getHeaderBackground() {
        return color("TableHeader.background", getBackground());
    }

    public Color getTableHeaderBackground() {
        return getHeaderBackground();
    }

    public Color getListBackground() {
        return color("List.background", Color.white);
    }

    public Color getEditableBackground() {
        return color("TextField.background", Color.white);
    }

    public Color getReadOnlyBackground() {
        return color("TextField.inactiveBackground", getBackground());
    }

    public Color getDisabledBackground() {
        return getReadOnlyBackground();
    }

    public Color disabledBackground() {
        return getDisabledBackground();
    }

    public Color helpBackground() {
        // An int colour carries no alpha, so this fallback is opaque; as a UIResource it can be
        // replaced by a later look and feel install.
        return color("ToolTip.background", new ColorUIResource(0xFFFFE1));
    }

    public Color getSelectedBackground() {
        return color("Table.selectionBackground", new Color(0x3875D7));
    }

    public Color selectedBackground() {
        return getSelectedBackground();
    }

    public Color getSelectionColor() {
        return getSelectedBackground();
    }

    public Color getFocusSelectionColor() {
        // The list selection colour comes first, then the table selection colour.
        return color("List.selectionBackground", getSelectedBackground());
    }

    /** Background of every other row. */
    public Color altBackground() {
        Color alt = UIManager.getColor("Table.alternateRowColor");
        // The fallback is not read from any key: darker() of the list background, e.g. white
        // (255,255,255) gives (178,178,178).
        return alt != null ? alt : getListBackground().darker();
    }

    public Color getGradientStart() {
        return color("controlHighlight", Color.white);
    }

    public Color getStartColor() {
        return getGradientStart();
    }

    public Color getHighlightColor() {
        return color("controlHighlight", Color.white);
    }

    // ------------------------------------------------------------- foregrounds

    public Color getForeground() {
        return color("Label.foreground", Color.black);
    }

    public Color getForegroundColor() {
        return getForeground();
    }

    public Color getTextColor() {
        return getForeground();
    }

    public Color getStatusColor() {
        return getForeground();
    }

    public Color getListForeground() {
        return color("List.foreground", getForeground());
    }

    public Color getEditableForeground() {
        return color("TextField.foreground", getForeground());
    }

    public Color getReadOnlyForeground() {
        // Falls back to gray, not to the normal foreground.
        return color("TextField.inactiveForeground", Color.gray);
    }

    public Color nonEditableForeground() {
        return getReadOnlyForeground();
    }

    public Color getDisabledForeground() {
        return color("Label.disabledForeground", Color.gray);
    }

    public Color getDisabledColor() {
        // The button key comes first, then the label's disabled colour.
        return color("Button.disabledText", getDisabledForeground());
    }

    public Color getSecondaryTextColor() {
        return getDisabledForeground();
    }

    public Color selectedForeground() {
        return color("Table.selectionForeground", Color.white);
    }

    // ------------------------------------------------------------- lines and borders

    public Color borderColor() {
        return color("controlShadow", Color.gray);
    }

    public Color getLineColor() {
        return borderColor();
    }

    public Color separatorColor() {
        // Falls back to the border colour, so separators match borders when the key is missing.
        return color("Separator.foreground", borderColor());
    }

    public Color getOutlineColor() {
        return color("controlDkShadow", Color.darkGray);
    }

    public Color getDefaultButtonBorderColor() {
        return getOutlineColor();
    }

    public Color getArrowColor() {
        return getOutlineColor();
    }

    public Color getDefaultButtonColor() {
        // The fallback is computed: darker() of the button background.
        return color("Button.select", getButtonBackground().darker());
    }

    // ------------------------------------------------------------- fonts

    public Font getDefaultFont() {
        Font font = UIManager.getFont("Label.font");
        // When Label.font is missing, every call makes a new 12 pt plain Dialog font.
        return font != null ? font : new Font(Font.DIALOG, Font.PLAIN, 12);
    }
}
