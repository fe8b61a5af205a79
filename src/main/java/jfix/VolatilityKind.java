package jfix;

import java.util.HashMap;
import java.util.Map;

/**
 * Display labels of desk routes: route names and categories, as the server names them. A name
 * without a label shows as itself.
 */
public class VolatilityKind {
    /**
     * Both maps are guarded by this object's lock, and every method here is synchronized.
     */
    private final Map<String, String> nameLabels = new HashMap<String, String>();
    private final Map<String, String> categoryLabels = new HashMap<String, String>();

    public synchronized void setNameLabel(String name, String label) {
        nameLabels.put(name, label);
    }

    public synchronized void setCategoryLabel(String category, String label) {
        categoryLabels.put(category, label);
    }

    public synchronized String getNameLabel(String name) {
        String label = nameLabels.get(name);
        // A name with no label, or with a label set to null, shows as itself.
        return label != null ? label : name;
    }

    public synchronized String getCategoryLabel(String category) {
        String label = categoryLabels.get(category);
        return label != null ? label : category;
    }
}
