package jutils;

/**
 * Whether a search over components has found what it looks for.
 */
public class SearchState {
    /**
     * Volatile, so a value set on one thread is seen by a search running on another.
     */
    private volatile boolean found;

    public SearchState(boolean found) {
        this.found = found;
    }

    public boolean isFound() {
        return found;
    }

    public void setFound(boolean found) {
        this.found = found;
    }
}
