package obtator.jutils;

import java.awt.Color;

/**
 * Color helpers; see ColorUtils.
 */
public final class ColorTools {
    private ColorTools() {
    }

    /**
     * Delegates to ColorUtils.invert, so its rules for null and ranges apply.
     */
    public static Color invert(Color c) {
        return ColorUtils.invert(c);
    }
}
