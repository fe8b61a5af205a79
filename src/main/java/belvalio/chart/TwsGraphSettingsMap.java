package belvalio.chart;

import java.util.LinkedHashMap;

import mivalia.DontObfuscate;

/**
 * The graphs of a chart by key, in the order they were added.
 */
public class TwsGraphSettingsMap extends LinkedHashMap<GraphKey, TwsGraphSettings> implements DontObfuscate {

    private static final long serialVersionUID = 1L;

    public TwsGraphSettings getGraph(GraphKey key) {
        return get(key);
    }

    /** Adds the graph under its own key. */
    public void add(TwsGraphSettings settings) {
        put(settings.getKey(), settings);
    }
}
