package jplugin;

import jplugin.descriptor.PluginDescriptor;

import jtable.basic.RowList;
import jtable.basic.TypedList;

/**
 * The plug-ins imported in this run, in import order; a plug-in imported again replaces the entry
 * of its id.
 */
public class PluginRegistry {
    public static final PluginRegistry INSTANCE = new PluginRegistry();

    private final TypedList descriptors = new TypedList();

    private PluginRegistry() {
    }

    public synchronized void add(PluginDescriptor descriptor) {
        // Keeps one entry per id; a re-imported plug-in moves to the end.
        remove(descriptor.getId());
        descriptors.add(descriptor);
    }

    public synchronized boolean remove(String id) {
        for (int i = 0; i < descriptors.size(); i++) {
            if (((PluginDescriptor) descriptors.get(i)).getId().equals(id)) {
                // Ids are unique through add, so the first match is the only one.
                descriptors.remove(i);
                return true;
            }
        }
        return false;
    }

    /** A copy of the descriptors, so a table may keep it while the registry changes. */
    public synchronized RowList getDescriptors() {
        TypedList copy = new TypedList();
        copy.addAll(descriptors);
        return copy;
    }
}
