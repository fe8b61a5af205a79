package jutils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;

/**
 * A list of strings, as kept in the settings.
 */
public class ArString extends ArrayList<String> {
    private static final long serialVersionUID = 1L;

    public ArString() {
    }

    public ArString(String... items) {
        // Copies the array, so later changes to it don't reach the list.
        super(Arrays.asList(items));
    }

    public ArString(Collection<String> items) {
        super(items);
    }

    public String getItem(int index) {
        // Same as get, so it throws for an index outside 0 to size-1.
        return get(index);
    }

    /** Hands the whole list to the action, as one. */
    public void apply(java.util.function.Consumer<? super ArString> action) {
        action.accept(this);
    }
}
