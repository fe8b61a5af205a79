package belvalio;

/** What the program does when it starts: while enabled, the start-up screens are shown. */
public class StartupSettings implements mivalia.DontObfuscate {
    /**
     * Both flags start on, so a fresh settings object shows the start-up screens and reopens the
     * persistent ticket.
     */
    private boolean m_enabled = true;
    private boolean m_persistentTicketEnabled = true;

    /** Whether the persistent order ticket saved with the layout opens again at start-up. */
    public boolean isPersistentTicketEnabled() {
        return m_persistentTicketEnabled;
    }

    public void setPersistentTicketEnabled(boolean enabled) {
        m_persistentTicketEnabled = enabled;
    }

    public boolean isEnabled() {
        return m_enabled;
    }

    public void setEnabled(boolean enabled) {
        m_enabled = enabled;
    }
}
