package com.ib.chart.charting.plot;

import java.awt.Shape;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The areas a chart's order rows and annotation pointers were drawn in, by the plot they are on,
 * which the mouse is matched against. While frozen the areas are kept as they are.
 */
public class HitAreas {

    private final Map<String, List<Shape>> areas = new HashMap<>();
    /**
     * volatile, so a flag set on one thread is seen by others without taking the lock.
     */
    private volatile boolean frozen;

    public boolean isFrozen() {
        return frozen;
    }

    public void setFrozen(boolean frozen) {
        this.frozen = frozen;
    }

    /** The areas on the plot with the id, as a live list. */
    public synchronized List<Shape> get(String plotId) {
        // The list is made empty on first request. After clear, a list handed out earlier is no
        // longer in the map, so additions to it are lost.
        return areas.computeIfAbsent(plotId, k -> new ArrayList<>());
    }

    /** Drops the areas, before the chart is drawn again. */
    public synchronized void clear() {
        areas.clear();
    }
}
