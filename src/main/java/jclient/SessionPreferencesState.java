package jclient;

/**
 * Returned by {@link SessionPreferences#getState()}.
 */
public class SessionPreferencesState {

    /**
     * Starts false, and only setMarked changes it.
     */
    private boolean marked;

    public boolean isMarked() {
        return marked;
    }

    public void setMarked(boolean marked) {
        this.marked = marked;
    }
}
