package jfa.profiles.clearing;

import java.io.Serializable;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * The clearing defaults of the advisor, by profile or account name.
 */
public class ClearingDefaultsList implements Serializable {
    /**
     * Insertion order is kept, so iteration and copies list names in the order they were first
     * put.
     */
    private final Map<String, AllocationClearingDefaultList> defaults = new LinkedHashMap<>();

    /** The defaults under the name, or null when there are none. */
    public AllocationClearingDefaultList get(String name) {
        return defaults.get(name);
    }

    /** The defaults under the name, created empty when there are none yet. */
    public AllocationClearingDefaultList getDefaultsFor(String name) {
        // The new empty list is stored, so defaults added to it show up under the name.
        return defaults.computeIfAbsent(name, key -> new AllocationClearingDefaultList());
    }

    public void put(String name, AllocationClearingDefaultList list) {
        // Replaces any list already under the name.
        defaults.put(name, list);
    }

    public AllocationClearingDefaultList remove(String name) {
        return defaults.remove(name);
    }

    /** A copy whose lists are copies too. */
    public ClearingDefaultsList copy() {
        ClearingDefaultsList copy = new ClearingDefaultsList();
        for (Map.Entry<String, AllocationClearingDefaultList> entry : defaults.entrySet()) {
            copy.put(entry.getKey(), entry.getValue().copy());
        }
        return copy;
    }
}
