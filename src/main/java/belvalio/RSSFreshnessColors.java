package belvalio;

import java.awt.Color;

import mivalia.DontObfuscate;

/**
 * The colors that show how fresh RSS news items are: new, recent and old.
 */
public class RSSFreshnessColors implements DontObfuscate {

    private Color m_newColor;
    private Color m_recentColor;
    private Color m_oldColor;

    /** Gives each color that is not set its default. */
    public void ensureDefaults() {
        // This must run before the getters are used, since they return null for a color not yet
        // set. Colors already set are kept.
        if (m_newColor == null) {
            m_newColor = new Color(0, 128, 0);
        }
        if (m_recentColor == null) {
            m_recentColor = new Color(204, 102, 0);
        }
        if (m_oldColor == null) {
            m_oldColor = Color.GRAY;
        }
    }

    public Color getNewColor() { return m_newColor; }
    public Color getRecentColor() { return m_recentColor; }
    public Color getOldColor() { return m_oldColor; }
}
