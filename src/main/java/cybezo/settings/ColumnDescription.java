package cybezo.settings;

import mivalia.DontObfuscate;

/**
 * Describes a column of the time and sales table by the language key of its header. The
 * descriptions are the shared constants of DataPublisher and are compared by identity.
 */
public final class ColumnDescription implements DontObfuscate {

    private final String m_key;

    /**
     * Package-private, so only this package makes descriptions; equals is not overridden, so they
     * compare by identity.
     */
    ColumnDescription(String key) {
        m_key = key;
    }

    public String getKey() {
        return m_key;
    }

    public String toString() {
        return m_key;
    }
}
