package solleza;

import java.util.Collection;
import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;

import solleza.xml.CorporateActionEntry;

/**
 * The corporate actions of a chart's contract by day key, with the tooltip built for each day; a
 * series of the chart's data.
 */
public class CorporateActions implements solleza.misc.Series {

    /**
     * A TreeMap keeps the day keys sorted for getKeys; each day's set keeps its actions in
     * insertion order.
     */
    private final Map<String, Set<CorporateActionEntry>> entries = new TreeMap<>();
    /**
     * Kept apart from the actions, so a tooltip can exist for a day that has none.
     */
    private final Map<String, String> toolTips = new HashMap<>();

    /** Adds an action under its own day key. */
    public synchronized void add(CorporateActionEntry entry) {
        // An action equal to one already kept for the day is not added twice.
        entries.computeIfAbsent(entry.getKey(), k -> new LinkedHashSet<>()).add(entry);
    }

    public synchronized boolean isEmpty() {
        return entries.isEmpty();
    }

    /** The day keys that hold actions, in day order. */
    public synchronized Collection<String> getKeys() {
        return new java.util.ArrayList<>(entries.keySet());
    }

    /** The actions of the day key; an empty set for a day without any. */
    public synchronized Set<CorporateActionEntry> getEntries(String key) {
        Set<CorporateActionEntry> set = entries.get(key);
        // Always a copy, so callers may change it without touching the kept actions.
        return set == null ? new LinkedHashSet<>() : new LinkedHashSet<>(set);
    }

    public synchronized void setToolTip(String key, String toolTip) {
        toolTips.put(key, toolTip);
    }

    /** The tooltip built for the day key, or null. */
    public synchronized String getToolTip(String key) {
        return toolTips.get(key);
    }
}
