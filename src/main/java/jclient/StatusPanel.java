package jclient;

/**
 * Returned by {@link WindowManager#getStatusPanel()}: the status line of the main window, which
 * shows connection and activity messages while it is active.
 */
public class StatusPanel {

    /**
     * Starts active, so messages show until setActive(false) is called.
     */
    private boolean active = true;

    public boolean isActive() {
        return active;
    }

    public void setActive(boolean active) {
        this.active = active;
    }
}
