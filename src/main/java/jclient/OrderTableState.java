package jclient;

/**
 * Returned by {@link OrderTable#getState()}.
 */
public class OrderTableState {

    /**
     * Both flags are false until they are set.
     */
    private boolean valid;
    private boolean active;

    public boolean isValid() {
        return valid;
    }

    public void setValid(boolean valid) {
        this.valid = valid;
    }

    public boolean isActive() {
        return active;
    }

    public void setActive(boolean active) {
        this.active = active;
    }
}
