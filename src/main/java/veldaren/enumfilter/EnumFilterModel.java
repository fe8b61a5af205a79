package veldaren.enumfilter;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * Filter over a set of values, such as the constants of an enum: the values it lets through are
 * the selected ones, all of them at first. Listeners hear of every change of the selection.
 */
public class EnumFilterModel {

    private final Set allValues;
    private final Set selected;
    private final List listeners = new ArrayList();

    public EnumFilterModel(Object[] values) {
        this(Arrays.asList(values));
    }

    public EnumFilterModel(Collection values) {
        this.allValues = new HashSet(values);
        // Duplicates in the values collapse into one.
        this.selected = new HashSet(values);
    }

    /** The values selected now; a copy. */
    public Set getSelected() {
        return new HashSet(this.selected);
    }

    public void setSelected(Set values) {
        Set newSelection = new HashSet(values);
        // Unknown values are dropped, so the selection stays a subset of the original values.
        newSelection.retainAll(this.allValues);
        // No change, no notification.
        if (newSelection.equals(this.selected)) {
            return;
        }
        this.selected.clear();
        this.selected.addAll(newSelection);
        // Listeners are called over a copy, so one may add or remove listeners while being told.
        for (Object listener : new ArrayList(this.listeners)) {
            ((EnumFilterListener) listener).filterChanged();
        }
    }

    /** True when the filter holds the value back. */
    public boolean isFiltered(Object value) {
        // Values outside the original set count as filtered.
        return !this.selected.contains(value);
    }

    public void addListener(EnumFilterListener listener) {
        this.listeners.add(listener);
    }

    public void removeListener(EnumFilterListener listener) {
        this.listeners.remove(listener);
    }
}
