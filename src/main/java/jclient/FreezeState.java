package jclient;

/**
 * Returned by {@link Contract2#getFreezeState()}.
 */
public class FreezeState {

    /**
     * Both false until set; they are set separately, so complete may be true while active is
     * false.
     */
    private boolean active;
    private boolean complete;

    public boolean isActive() {
        return active;
    }

    public void setActive(boolean active) {
        this.active = active;
    }

    public boolean isComplete() {
        return complete;
    }

    public void setComplete(boolean complete) {
        this.complete = complete;
    }
}
