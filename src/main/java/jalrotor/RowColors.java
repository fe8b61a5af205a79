package jalrotor;

import java.awt.Color;

/**
 * Tints that tell rows of a table apart.
 */
public final class RowColors {
    private RowColors() {
    }

    /** The color darkened one step per color id; id 0 leaves it as it is. */
    public static Color shade(Color color, int colorId) {
        Color shaded = color;
        for (int i = 0; i < colorId; i++) {
            // Each step keeps 15/16 of each channel, rounded down: 255 gives 239, then 224. A
            // negative id changes nothing.
            shaded = new Color(shaded.getRed() * 15 / 16, shaded.getGreen() * 15 / 16, shaded.getBlue() * 15 / 16);
        }
        return shaded;
    }
}
