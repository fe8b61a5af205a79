/*
 * Supplies the light skin's palette: subclasses provide four base shades through abstract hooks,
 * final getters expose them, and a few fixed colors are shared by every subclass. The *Color
 * getters map onto the same hooks, and shiftColor derives lighter or darker variants with
 * per-channel clamping. The static bladeLevel is mutable state that the light defaults read and
 * advance.
 */
package veldaren.plaf.light;

import java.awt.Color;

import obtator.veldaren.plaf.BasePalette;

public abstract class LightPalette extends BasePalette {
    protected static final int baseSize = 20;

    /**
     * These getters are final, so subclasses can change the shades only through the Base hooks.
     */
    public final Color getDarkShadow() {
        return getDarkShadowBase();
    }

    public final Color getShadow() {
        return getShadowBase();
    }

    public final Color getHighlight() {
        return getHighlightBase();
    }

    public final Color getLight() {
        return getLightBase();
    }

    protected abstract Color getDarkShadowBase();

    protected abstract Color getShadowBase();

    protected abstract Color getHighlightBase();

    protected abstract Color getLightBase();

    private static final Color redColor = Color.RED;

    public final Color getRedColor() {
        return LightPalette.redColor;
    }

    private static final Color yellowColor = Color.YELLOW;

    public final Color getYellowColor() {
        return LightPalette.yellowColor;
    }

    private static final Color silverColor = new Color(215, 215, 215);

    public final Color getSilverColor() {
        return LightPalette.silverColor;
    }

    private static final Color lightestColor = new Color(250, 250, 250);

    public final Color getLightestColor() {
        return LightPalette.lightestColor;
    }

    /**
     * This palette always reports itself as opaque.
     */
    public final boolean isTransparent() {
        return false;
    }

    public Color getShadowColor() {
        return getHighlightBase();
    }

    public Color getHighlightColor() {
        return getLightBase();
    }

    public Color getLightColor() {
        return getShadowBase();
    }

    public Color getDarkShadowColor() {
        return getDarkShadowBase();
    }
    
    /**
     * Adds the offset to each channel and clamps it into 0..255; for example, (250, 100, 5) with
     * +10 gives (255, 110, 15), and with -10 gives (240, 90, 0). The result is opaque because the
     * three-argument constructor is used.
     */
    protected static Color shiftColor(Color color, int offset) {
        return new Color(
            clampSum(color.getRed(), offset),
            clampSum(color.getGreen(), offset),
            clampSum(color.getBlue(), offset)); 
    }

    protected static int clampSum(int color, int offset) {
        return Math.max(0, Math.min(color + offset, 0xff));
      }
    
    /**
     * Shared by all instances; LightDefaults picks theme variants only while it is 0 and
     * increments it in its title setup when the app flag is set.
     */
    public static int bladeLevel = 0;
}
