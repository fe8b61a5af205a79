package belvalio;

/** What the program does when it starts: while enabled, the start-up screens are shown. */
public class StartupSettings implements mivalia.DontObfuscate {
    private boolean m_enabled = true;

    public boolean isEnabled() {
        return m_enabled;
    }

    public void setEnabled(boolean enabled) {
        m_enabled = enabled;
    }
}
