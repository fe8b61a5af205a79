package belvalio.chart;

import java.util.HashMap;
import java.util.Map;

import jclient.AppContext;

/**
 * The trendlines kept in the user's configuration, by name, so that every chart window of a
 * contract can show them.
 */
public class TrendlineSettings {

    private HashMap m_trendlines = new HashMap();

    /** The configured trendlines: name to trendline. */
    public Map getTrendlines() {
        if (m_trendlines == null) {
            m_trendlines = new HashMap();
        }
        return m_trendlines;
    }

    /** Writes the configuration that holds the trendlines. */
    public void save() {
        // Writes the whole AppContext settings, not just the trendlines.
        AppContext.getSettings().save();
    }
}
