package jclient;

import java.util.TreeMap;

/**
 * The values (prices) an order gives its combo legs, by leg index; a leg without one reads
 * Double.MAX_VALUE.
 */
public class LegValues {
    private final TreeMap<Integer, Double> values = new TreeMap<Integer, Double>();

    public synchronized double getValue(int leg) {
        Double value = values.get(leg);
        // Double.MAX_VALUE marks an unset leg, so it can never be a real value.
        return value == null ? Double.MAX_VALUE : value.doubleValue();
    }

    /** Sets the leg's value; Double.MAX_VALUE removes it. */
    public synchronized void setValue(int leg, double value) {
        // Storing MAX_VALUE would read back the same as unset, so the entry is removed instead;
        // isEmpty then counts only real values.
        if (value == Double.MAX_VALUE) {
            values.remove(leg);
        } else {
            values.put(leg, value);
        }
    }

    public synchronized void clear() {
        values.clear();
    }

    public synchronized boolean isEmpty() {
        return values.isEmpty();
    }
}
