package feature.configure.order.algo;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * The algo attribute values an order preset keeps, by attribute key; a copy of the map it is built
 * from, so later changes of that map do not reach the preset.
 */
public class AlgoAttributePresetMap extends LinkedHashMap<String, Object> {
    private static final long serialVersionUID = 1L;

    public AlgoAttributePresetMap() {
    }

    /**
     * A null map gives an empty preset. Only the map is copied; the values it holds are the same
     * objects.
     */
    public AlgoAttributePresetMap(Map<String, Object> values) {
        if (values != null) {
            putAll(values);
        }
    }

    /** Replaces the contents with those of the other map; a null map leaves this one empty. */
    public void copyFrom(AlgoAttributePresetMap other) {
        // Cleared first, so keys missing from other do not survive.
        clear();
        if (other != null) {
            putAll(other);
        }
    }
}
