package feature.details.order.structure;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * The wizard's steps by name, so a step can be found again when the structure is rebuilt.
 */
public class StepSet {
    /**
     * A linked map keeps the steps in the order added; a step with a name already there replaces
     * the old one in its place.
     */
    private final Map<String, StructureItem> steps = new LinkedHashMap<>();

    public void put(StructureItem step) {
        steps.put(step.getName(), step);
    }

    public StructureItem get(String name) {
        return steps.get(name);
    }

    public boolean contains(String name) {
        return steps.containsKey(name);
    }

    public int size() {
        return steps.size();
    }

    public void clear() {
        steps.clear();
    }
}
