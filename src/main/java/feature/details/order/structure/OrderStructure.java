package feature.details.order.structure;

import java.util.ArrayList;
import java.util.List;

import feature.details.common.DataModel;

/**
 * An entry made of entries: a wizard step and its fields, or the list of all steps.
 */
public class OrderStructure extends StructureItem {
    /**
     * The order of insertion is the order the steps or fields show in.
     */
    private final List<StructureItem> children = new ArrayList<>();

    public OrderStructure(String name) {
        super(name);
    }

    public int size() {
        return children.size();
    }

    public StructureItem get(int index) {
        return children.get(index);
    }

    public int indexOf(StructureItem item) {
        return children.indexOf(item);
    }

    public void add(StructureItem item) {
        children.add(item);
    }

    public boolean remove(StructureItem item) {
        return children.remove(item);
    }

    public void clear() {
        children.clear();
    }

    public int visibleCount() {
        int count = 0;
        for (StructureItem child : children) {
            if (child.isVisible()) {
                count++;
            }
        }
        return count;
    }

    /** The visible child at the given position among the visible ones, or null. */
    public StructureItem getVisible(int index) {
        int seen = 0;
        for (StructureItem child : children) {
            if (child.isVisible()) {
                // The index counts visible children only: with A hidden and B, C visible, index 1
                // gives C.
                if (seen == index) {
                    return child;
                }
                seen++;
            }
        }
        // An index past the visible children, or a negative one, gives null rather than throwing.
        return null;
    }

    @Override
    public void update(DataModel session) {
        // The entry takes the session before its children do.
        super.update(session);
        for (StructureItem child : children) {
            child.update(session);
        }
    }

    @Override
    public void dispose() {
        // Children are disposed before this entry, the reverse of update.
        for (StructureItem child : children) {
            child.dispose();
        }
        super.dispose();
    }
}
