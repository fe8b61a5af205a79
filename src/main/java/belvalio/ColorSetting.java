package belvalio;

import java.awt.Color;

/** One colour the user can choose. */
public class ColorSetting implements mivalia.DontObfuscate {
    private Color m_color;

    /**
     * Any colour is kept as given, null included, with no check.
     */
    public ColorSetting(Color color) {
        m_color = color;
    }

    public Color getColor() {
        return m_color;
    }

    public void setColor(Color color) {
        m_color = color;
    }
}
