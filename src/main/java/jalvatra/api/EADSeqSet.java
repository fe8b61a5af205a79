package jalvatra.api;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * An ordered set of extended attribute descriptors, reached by index or by name.
 */
public class EADSeqSet {
    private final ExtendedAttributeDescriptor[] descriptors;
    private final Map<String, ExtendedAttributeDescriptor> byName = new LinkedHashMap<String, ExtendedAttributeDescriptor>();

    public EADSeqSet(ExtendedAttributeDescriptor[] descriptors) {
        // The array is cloned, so later changes to the caller's array do not reach the set.
        this.descriptors = descriptors.clone();
        for (ExtendedAttributeDescriptor ead : descriptors) {
            // With a repeated name the later descriptor wins the lookup by name, but both stay
            // reachable by index.
            byName.put(ead.getName(), ead);
        }
    }

    public int getNumEAD() {
        return descriptors.length;
    }

    public ExtendedAttributeDescriptor getEADByIndex(int index) {
        // Throws ArrayIndexOutOfBoundsException outside 0 to getNumEAD() minus one.
        return descriptors[index];
    }

    /** The descriptor of the name, or null. */
    public ExtendedAttributeDescriptor getEADByName(String name) {
        return byName.get(name);
    }

    public boolean hasEADOfName(String name) {
        return byName.containsKey(name);
    }
}
