package scanner;

import java.io.Serializable;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * The extra filter conditions of a scan, each a value under a filter name.
 */
public class AdvancedFilter implements Serializable {
    private final Map<String, String> values = new LinkedHashMap<>();

    public void clear() {
        values.clear();
    }

    public boolean isEmpty() {
        return values.isEmpty();
    }

    /** A copy that changes apart from this one. */
    public AdvancedFilter copy() {
        AdvancedFilter copy = new AdvancedFilter();
        // Keys and values are strings, so copying the entries is enough for the two filters to
        // change apart.
        copy.values.putAll(values);
        return copy;
    }
}
