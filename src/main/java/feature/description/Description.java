package feature.description;

import java.util.ArrayList;
import java.util.List;

/**
 * The lines describing an instrument, in display order, with the context their values are read in.
 */
public class Description {
    /**
     * Shared by all users; adding lines to it would change every empty description.
     */
    public static final Description EMPTY = new Description(null);

    private final List<DescriptionItem> items = new ArrayList<>();
    private final Object context;

    public Description(Object context) {
        this.context = context;
    }

    public Object context() {
        return context;
    }

    public int size() {
        return items.size();
    }

    public DescriptionItem get(int index) {
        return items.get(index);
    }

    public void add(DescriptionItem item) {
        items.add(item);
    }

    public DescriptionItem[] items() {
        // A copy, so callers may change the array without touching the list.
        return items.toArray(new DescriptionItem[items.size()]);
    }

    /** The same as items. */
    public DescriptionItem[] getRows() {
        return items();
    }
}
