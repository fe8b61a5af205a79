package veldaren.enumfilter;

import java.util.Set;

/**
 * A filter over the values of an enum that can be switched off: while it is active it lets the
 * selected values through, while it is inactive every value.
 */
public class EnumFilter extends EnumFilterModel {
    private final Object[] values;
    private boolean active = true;

    public EnumFilter(Object[] values) {
        super(values);
        // Cloned, so later changes to the caller's array do not alter what reset restores.
        this.values = values.clone();
    }

    public boolean isActive() {
        return active;
    }

    public void setActive(boolean active) {
        this.active = active;
    }

    /** True when the filter lets the value through. */
    public boolean accepts(Object value) {
        // An inactive filter accepts every value, even ones outside the original list.
        return !active || getSelected().contains(value);
    }

    /** Selects every value again. */
    public void reset() {
        // Goes through setSelected, so listeners hear of it only if the selection actually
        // changes.
        setSelected(new java.util.HashSet(java.util.Arrays.asList(values)));
    }

    public Set getSelection() {
        return getSelected();
    }

    public void setSelection(Set values) {
        setSelected(values);
    }

    public void addFilterListener(EnumFilterListener listener) {
        addListener(listener);
    }

    public void removeFilterListener(EnumFilterListener listener) {
        removeListener(listener);
    }

    /** The filter is no longer used: it lets every value through. */
    public void release() {
        active = false;
    }
}
