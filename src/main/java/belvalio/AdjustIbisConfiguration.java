package belvalio;

import mivalia.DontObfuscate;

/**
 * Window extension kept under the "AdjustIbis" key: whether the adjustment is enabled.
 */
public class AdjustIbisConfiguration extends ExtendedConfiguration implements DontObfuscate {

    private static final long serialVersionUID = 1L;

    /**
     * False until set, so a window with no saved setting has the adjustment off.
     */
    private boolean m_enabled;

    public boolean isEnabled() {
        return m_enabled;
    }

    public void setEnabled(boolean enabled) {
        m_enabled = enabled;
    }
}
