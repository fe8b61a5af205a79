package solleza.settings;

import java.util.HashMap;
import java.util.Map;

import belvalio.chart.TwsGraphSettings;

/**
 * The series a chart shows as pairs, such as the bid and the ask line of one graph, by the kind of
 * graph: a tooltip on one series of a pair lists the other one first.
 */
public class SeriesPairing {

    private final Map<String, Map<String, String>> pairs = new HashMap<>();

    /** Pairs the two series keys for graphs of the kind. */
    public synchronized void pair(String kind, String keyA, String keyB) {
        // Each graph kind gets its own map, made on its first pair.
        Map<String, String> byKey = pairs.computeIfAbsent(kind, k -> new HashMap<>());
        // The pair is stored both ways, so a lookup from either key finds the other.
        byKey.put(keyA, keyB);
        byKey.put(keyB, keyA);
    }

    /**
     * The graph's series key and the key of the series paired with it; the second key is empty
     * when the graph's series has no pair.
     */
    public synchronized String[] getPairKeys(TwsGraphSettings gs, String kind) {
        // A graph with no id is looked up under the empty key.
        String key = gs.getId() == null ? "" : gs.getId();
        Map<String, String> byKey = pairs.get(kind);
        String other = byKey == null ? null : byKey.get(key);
        // Neither returned element is ever null.
        return new String[] { key, other == null ? "" : other };
    }
}
