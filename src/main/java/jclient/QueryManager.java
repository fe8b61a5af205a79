package jclient;

/**
 * Returned by {@link AppContext#getQueryManager()}.
 */
public class QueryManager extends ListenerSet {

    public void register(Object listener) {
        // Any object is accepted, and clear removes it along with the rest.
        addListener(listener);
    }

    /**
     * Readies a chart query: it carries the graph's name and time settings. The record source
     * (which service answers the query) is looked up when the query is sent.
     */
    public void prepare(solleza.xml.Query query, belvalio.chart.TwsGraphSettings settings, rallero.RecordSource recordSource) {
        // The query is changed in place; the settings are only read.
        query.setDisplayName(settings.getDisplayName());
        query.setSettings(settings.getTimeSettings());
    }

    /** Forgets all registered queries. */
    public void clear() {
        for (Object listener : getListeners()) {
            removeListener(listener);
        }
    }
}
