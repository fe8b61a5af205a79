package belvalio.chart;

import java.util.HashMap;
import java.util.Map;

import jclient.AppContext;

/**
 * The drawing styles kept in the user's configuration (pens and colours of the drawn lines), by name.
 */
public class DrawingSettings {

    private HashMap m_styles = new HashMap();

    public Map getStyles() {
        if (m_styles == null) {
            m_styles = new HashMap();
        }
        return m_styles;
    }

    /** Writes the configuration that holds the drawing styles. */
    public void save() {
        // Writes the whole AppContext settings, not just these styles.
        AppContext.getSettings().save();
    }
}
