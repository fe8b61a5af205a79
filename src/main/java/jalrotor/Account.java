package jalrotor;

/**
 * An account shown by a table; only an active account takes account changes.
 */
public class Account {
    private boolean active;

    public boolean isActive() {
        return active;
    }

    public void setActive(boolean active) {
        this.active = active;
    }
}
