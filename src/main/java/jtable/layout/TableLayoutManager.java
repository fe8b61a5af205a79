package jtable.layout;

/**
 * Keeps the table layouts of the application up to date while it is enabled; the application
 * switches it off when it shuts down.
 */
public class TableLayoutManager {
    /**
     * Volatile, so a switch made on one thread is seen by readers on others.
     */
    private volatile boolean enabled = true;

    public boolean isEnabled() {
        return enabled;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }
}
