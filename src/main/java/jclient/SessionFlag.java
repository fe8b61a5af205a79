package jclient;

/**
 * An on/off option of the session settings, off until the session sets it.
 */
public class SessionFlag {

    /**
     * Starts false; isSet and isEnabled both read this one field.
     */
    private boolean set;

    public boolean isSet() {
        return set;
    }

    /** The same as isSet, for the options read as enabled. */
    public boolean isEnabled() {
        return set;
    }

    public void setSet(boolean set) {
        this.set = set;
    }
}
