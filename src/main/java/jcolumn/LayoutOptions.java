package jcolumn;

/**
 * The column options of a layout: whether the user may change them.
 */
public class LayoutOptions {
    /**
     * Starts enabled, so a new layout's options can be changed.
     */
    private boolean enabled = true;

    public boolean isEnabled() {
        return enabled;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }
}
