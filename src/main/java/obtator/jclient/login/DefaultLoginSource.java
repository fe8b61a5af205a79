package obtator.jclient.login;

import obtator.belvalio.Settings2;

/**
 * Login settings from the Logon section of the start-up settings file; the login value is kept in
 * memory.
 */
public class DefaultLoginSource implements LoginSource {
    /**
     * Held only in memory and null until set, so it is lost when the process ends.
     */
    private volatile String state;

    @Override
    public String getValue(String key) {
        // Read from the settings on each call; null is the default when the Logon section lacks
        // the key.
        return Settings2.readString("Logon", key, null);
    }

    @Override
    public void setValue(String value) {
        state = value;
    }

    @Override
    public String getState() {
        return state;
    }
}
