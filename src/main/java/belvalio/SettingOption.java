package belvalio;

import mivalia.DontObfuscate;

/**
 * An on/off setting that may be left unset; an unset option reads as the default it is asked with.
 */
public class SettingOption implements DontObfuscate {
    /**
     * Null means unset; once setBoolean is called isSet stays true, since nothing here clears it.
     */
    private Boolean m_value;

    public boolean getBoolean(boolean defaultValue) {
        return m_value != null ? m_value.booleanValue() : defaultValue;
    }

    public void setBoolean(boolean value) {
        m_value = Boolean.valueOf(value);
    }

    public boolean isSet() {
        return m_value != null;
    }
}
