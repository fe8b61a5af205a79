package trader.configuration.data;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * A named node of saved settings: string values under names, and child nodes in order.
 */
public class SettingsNode {

    private final String name;
    /**
     * Keeps values in first-put order. Putting a key again replaces its value but keeps its place.
     */
    private final Map<String, String> values = new LinkedHashMap<>();
    private final List<SettingsNode> children = new ArrayList<>();

    public SettingsNode(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }

    public String get(String key) {
        return values.get(key);
    }

    public String get(String key, String defaultValue) {
        String v = values.get(key);
        return v == null ? defaultValue : v;
    }

    public void put(String key, String value) {
        values.put(key, value);
    }

    public List<SettingsNode> getChildren() {
        // A copy: changing the returned list adds or removes no children. Use addChild instead.
        return new ArrayList<>(children);
    }

    /** The children with the given name, in order. */
    public List<SettingsNode> getChildren(String childName) {
        List<SettingsNode> found = new ArrayList<>();
        for (SettingsNode child : children) {
            // Names compare exactly. Several children may share a name, and all of them are
            // returned.
            if (child.name.equals(childName)) {
                found.add(child);
            }
        }
        return found;
    }

    public SettingsNode addChild(String childName) {
        SettingsNode child = new SettingsNode(childName);
        children.add(child);
        return child;
    }
}
