package obtator.veldaren.plaf;

import java.awt.Color;
import java.awt.Font;

/**
 * The colors and fonts of a look-and-feel theme. The derived colors default to the basic ones.
 */
public interface ColorScheme {
    Color getForeground();

    Color getBackground();

    Color getSelectedForeground();

    Color getSelectedBackground();

    Color getInactiveForeground();

    Color getInactiveBackground();

    Color getDisabledForeground();

    Color getDisabledBackground();

    Color getEditForeground();

    Color getEditBackground();

    Color getEditDisabledForeground();

    Color getEditDisabledBackground();

    Color getLightest();

    Color getLighter();

    Color getDarker();

    Color getDarkest();

    Color getVeryContrast();

    Color getContrast();

    Color getInverseContrast();

    Color getInverseVeryContrast();

    Color getOutline();

    Color getFocus();

    Color getError();

    Color getWarning();

    Color getHighlight();

    Color getShadow();

    Font getPrimaryFont();

    Font getSecondaryFont();

    Font getTertiaryFont();

    boolean isDark();

    /**
     * The defaults below are plain aliases: overriding a basic color changes its aliases too,
     * while overriding an alias changes only that name.
     */
    default Color getTextColor() {
        return getForeground();
    }

    default Color getDisabledTextColor() {
        return getDisabledForeground();
    }

    default Color getLight() {
        return getLighter();
    }

    default Color getLightColor() {
        return getLightest();
    }

    /**
     * Both dark-shadow names give getDarkest, not getShadow.
     */
    default Color getDarkShadow() {
        return getDarkest();
    }

    default Color getDarkShadowColor() {
        return getDarkest();
    }

    /**
     * Hover uses the selection colors unless overridden.
     */
    default Color getHoverBackground() {
        return getSelectedBackground();
    }

    default Color getHoverForeground() {
        return getSelectedForeground();
    }

    /**
     * Tooltips get the lightest color, not getBackground.
     */
    default Color getToolTipBackground() {
        return getLightest();
    }

    default Color getForegroundColor() {
        return getForeground();
    }

    default Color getPrimaryColor() {
        return getForeground();
    }

    /**
     * The alternate color is the selected foreground, which is white in DefaultTheme.
     */
    default Color getAlternateColor() {
        return getSelectedForeground();
    }

    default Color getDisabledColor() {
        return getDisabledForeground();
    }

    default Color getEditableForeground() {
        return getEditForeground();
    }

    default Color getFocusColor() {
        return getFocus();
    }
}
