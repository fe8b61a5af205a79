// Stand-in for the risk engine's scenario type (outside risk engine code, not rebuilt).
package jalvatra.api;

import java.util.HashMap;
import java.util.Map;

/**
 * The type of a risk scenario, known by its name; one instance per name.
 */
public final class ScenarioType {
    /**
     * Never cleared, so every name asked for keeps its instance while the program runs.
     */
    private static final Map<String, ScenarioType> TYPES = new HashMap<String, ScenarioType>();

    private final String name;

    private ScenarioType(String name) {
        this.name = name;
    }

    /** The type of the name, made on first use. */
    public static synchronized ScenarioType getTypeForName(String name) {
        ScenarioType type = TYPES.get(name);
        if (type == null) {
            type = new ScenarioType(name);
            TYPES.put(name, type);
        }
        return type;
    }

    public String getName() {
        return name;
    }

    @Override
    public String toString() {
        return name;
    }
}
