package qmor.tickdot;

import java.util.HashMap;
import java.util.Map;

import jcolumn.Column;

/**
 * Keeps one tick dot per column of a table, made on first request.
 */
public class TickDotManager {
    private final TickDotSource source;
    private final Map<Column, TickDot> dots = new HashMap<Column, TickDot>();

    public TickDotManager(TickDotSource source) {
        this.source = source;
    }

    /**
     * Synchronized because the map is a plain HashMap; once made, a column's dot is returned on
     * every later call.
     */
    public synchronized TickDot getTickDot(Column column) {
        TickDot dot = dots.get(column);
        if (dot == null) {
            dot = new TickDot();
            dots.put(column, dot);
        }
        return dot;
    }
}
