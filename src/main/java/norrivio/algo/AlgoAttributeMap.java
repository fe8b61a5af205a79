package norrivio.algo;

import java.util.LinkedHashMap;

/**
 * The values of an algo's attributes, by attribute key, in the order they were set.
 */
public class AlgoAttributeMap extends LinkedHashMap<String, Object> {
    /**
     * The order of the first put of each key is kept; putting an existing key again keeps its
     * place.
     */
    private static final long serialVersionUID = 1L;
}
