package belvalio.chart;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;

import jclient.AppContext;

/**
 * The trendlines saved with a chart window, by name, and their merge with the trendlines of the
 * user's configuration.
 */
public class TrendlineStore {

    private HashMap m_trendlines = new HashMap();

    /** The window's trendlines: name to trendline. */
    public Map getTrendlines() {
        if (m_trendlines == null) {
            m_trendlines = new HashMap();
        }
        return m_trendlines;
    }

    private static Map configured() {
        return AppContext.getSettings().getTrendlineSettings().getTrendlines();
    }

    /**
     * Collects the names of the window's trendlines and of the configured ones, and the names that
     * differ: a window trendline the configuration lacks or holds otherwise, and a configured
     * trendline the window lacks.
     */
    public void collectTrendlines(Set chartNames, Set configNames, Set chartOnly, Set configOnly) {
        Map own = getTrendlines();
        Map config = configured();
        // The sets are only added to, never cleared, so pass empty sets.
        chartNames.addAll(own.keySet());
        configNames.addAll(config.keySet());
        for (Iterator i = own.entrySet().iterator(); i.hasNext();) {
            Map.Entry entry = (Map.Entry) i.next();
            Object other = config.get(entry.getKey());
            // Trendline equals decides whether a trendline with the same name differs.
            if (other == null || !other.equals(entry.getValue())) {
                chartOnly.add(entry.getKey());
            }
        }
        for (Iterator i = config.keySet().iterator(); i.hasNext();) {
            Object name = i.next();
            if (!own.containsKey(name)) {
                configOnly.add(name);
            }
        }
    }

    /**
     * Merges the differing trendlines both ways (the window's go into the configuration and the
     * configured ones into the window); without merge the window takes the configured trendlines
     * and drops those of its own.
     */
    public void applyTrendlines(Set chartOnly, Set configOnly, boolean merge) {
        Map own = getTrendlines();
        Map config = configured();
        for (Iterator i = chartOnly.iterator(); i.hasNext();) {
            Object name = i.next();
            if (merge) {
                // Changes the configuration in memory only; TrendlineSettings.save writes it.
                config.put(name, own.get(name));
            } else if (config.containsKey(name)) {
                own.put(name, config.get(name));
            } else {
                // Without merge, a trendline the configuration lacks is dropped from the window.
                own.remove(name);
            }
        }
        // Runs whether or not merge is set, so configured trendlines missing from the window are
        // always added.
        for (Iterator i = configOnly.iterator(); i.hasNext();) {
            Object name = i.next();
            own.put(name, config.get(name));
        }
    }
}
