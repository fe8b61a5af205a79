package belvalio;

/**
 * The user's fundamentals settings: whether the fundamentals columns are on, and whether the
 * fundamentals window is in use.
 */
public class FundamentalsSettings implements mivalia.DontObfuscate {
    /**
     * Both switches are false by default and are set independently of each other.
     */
    private boolean enabled;
    private boolean active;

    public boolean isEnabled() {
        return enabled;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    public boolean isActive() {
        return active;
    }

    public void setActive(boolean active) {
        this.active = active;
    }
}
