package belvalio.chart;

import solleza.settings.TimeSettings;
import solleza.xml.Query;

/**
 * How the time range of a graph is asked for: with one query, or with two when the graph's time
 * settings are made of two parts (the second query then covers the second part).
 */
public class RangeSettings {

    private final TwsGraphSettings graph;

    public RangeSettings(TwsGraphSettings graph) {
        this.graph = graph;
    }

    /** Whether the graph's time settings have exactly two parts, each asked for by its own query. */
    public boolean isDual() {
        TimeSettings settings = graph.getTimeSettings();
        // Only exactly two components count. Null time settings are not dual.
        return settings != null && settings.getComponents().length == 2;
    }

    /** Lets the graph's time settings fill the data they ask for into the query. */
    public void apply(Query query, TwsGraphSettings settings) {
        // Uses the settings argument, not the graph given to the constructor. Null time settings
        // leave the query unchanged.
        TimeSettings timeSettings = settings.getTimeSettings();
        if (timeSettings != null) {
            timeSettings.prepareQuery(query, settings);
        }
    }
}
