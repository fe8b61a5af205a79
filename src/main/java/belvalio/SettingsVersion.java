package belvalio;

import mivalia.DontObfuscate;

/**
 * The version of the settings file format; files written by older versions are upgraded on load.
 */
public class SettingsVersion implements DontObfuscate {

    /** The version this program writes. */
    public static final int CURRENT = 923;

    /**
     * Zero with the no-argument constructor, which is below CURRENT.
     */
    private int m_number;

    public SettingsVersion() {
    }

    public SettingsVersion(int number) {
        m_number = number;
    }

    /**
     * A new instance on each call.
     */
    public static SettingsVersion current() {
        return new SettingsVersion(CURRENT);
    }

    public int getNumber() {
        return m_number;
    }

    public String toString() {
        return String.valueOf(m_number);
    }
}
