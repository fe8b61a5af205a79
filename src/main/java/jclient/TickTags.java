package jclient;

import java.util.HashMap;
import java.util.Map;

import torlerel.MovingAverageTickTag;

/**
 * The tick tags a contract's columns use, one per key, so equal keys share one tag.
 */
public class TickTags {
    private final Map<Object, MovingAverageTickTag> tags = new HashMap<Object, MovingAverageTickTag>();

    /** The moving-average tag of the key, made on first use. */
    public synchronized MovingAverageTickTag getTag(jcolumn.MovingAverageKey key) {
        // Lookup and insert run under one lock, so concurrent callers with equal keys get one
        // shared tag.
        MovingAverageTickTag tag = tags.get(key);
        if (tag == null) {
            tag = new MovingAverageTickTag(key);
            tags.put(key, tag);
        }
        return tag;
    }
}
