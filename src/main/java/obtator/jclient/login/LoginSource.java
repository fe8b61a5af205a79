package obtator.jclient.login;

/**
 * Where the login reads its settings from, and the login value (state) it keeps.
 */
public interface LoginSource {
    /** A login setting by key, or null. */
    String getValue(String key);

    /**
     * Stores the login value that getState then returns.
     */
    void setValue(String value);

    String getState();
}
