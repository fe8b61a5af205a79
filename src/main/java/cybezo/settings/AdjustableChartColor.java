package cybezo.settings;

import java.awt.Color;

import mivalia.DontObfuscate;

/**
 * A chart color that the user can change; it keeps the chosen color with the settings.
 */
public class AdjustableChartColor implements DontObfuscate {

    private Color m_color;

    /**
     * Leaves the color null until setColor is called.
     */
    public AdjustableChartColor() {
    }

    public AdjustableChartColor(Color color) {
        m_color = color;
    }

    public Color getColor() {
        return m_color;
    }

    /** The colour as a paint. */
    public java.awt.Paint getPaint() {
        return m_color;
    }

    public void setColor(Color color) {
        m_color = color;
    }

    public Color toColor() {
        return m_color;
    }

    public int getAlpha() {
        // No color counts as fully opaque: 255.
        return m_color == null ? 255 : m_color.getAlpha();
    }

    public AdjustableChartColor copy() {
        // The copy holds the same Color; Color cannot be changed, so setColor on one never changes
        // the other.
        return new AdjustableChartColor(m_color);
    }

    /**
     * Equal when both hold equal colors or both hold none; hashCode follows the same rule.
     */
    public boolean equals(Object obj) {
        return obj instanceof AdjustableChartColor && java.util.Objects.equals(m_color, ((AdjustableChartColor) obj).m_color);
    }

    /** The color as an html color, such as #FFFFE1; an empty string without a color. */
    public String toHtmlColor() {
        Color c = getColor();
        // e.g. red 255, green 255, blue 225 gives #FFFFE1; the alpha is dropped.
        return c == null ? "" : String.format("#%02X%02X%02X", c.getRed(), c.getGreen(), c.getBlue());
    }

    public int hashCode() {
        return java.util.Objects.hashCode(m_color);
    }

    public String toString() {
        return String.valueOf(m_color);
    }
}
