/*
 * Keeps the graph settings of one chart keyed by each graph's own key, in the order they were
 * first added, and tells registered observers about changes. Nothing in put or remove calls the
 * observers, so code that changes the map must call notifyObservers itself. The observer list is
 * transient: it is never serialized and is rebuilt empty whenever the map is read back.
 */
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
        // A graph whose key is already present replaces the old entry but keeps that entry's place
        // in the order, because LinkedHashMap does not reorder when a key is put again.
        put(settings.getKey(), settings);
    }

    /**
     * Copy-on-write, so notifyObservers can walk the list while other code adds or removes
     * observers.
     */
    private transient java.util.List<java.util.Observer> observers = new java.util.concurrent.CopyOnWriteArrayList<java.util.Observer>();

    private void readObject(java.io.ObjectInputStream in) throws java.io.IOException, ClassNotFoundException {
        in.defaultReadObject();
        // Deserialization leaves a transient field null, so the list is created again here.
        // Without this, addObserver and notifyObservers would throw on a map that was read back.
        observers = new java.util.concurrent.CopyOnWriteArrayList<java.util.Observer>();
    }

    /** The observer is told when the graphs of the map change. */
    public void addObserver(java.util.Observer observer) {
        // Null and duplicate observers are ignored, so each observer is called at most once per
        // notification.
        if (observer != null && !observers.contains(observer)) {
            observers.add(observer);
        }
    }

    public void removeObserver(java.util.Observer observer) {
        observers.remove(observer);
    }

    /** Tells the observers that the graphs changed. */
    public void notifyObservers(Object change) {
        for (java.util.Observer observer : observers) {
            // The Observable argument is always null because the map is not an Observable;
            // observers get only the change object.
            observer.update(null, change);
        }
    }
}
