package belvalio;

/**
 * How the P&L columns compute: against the average cost of the position, or (the alternative)
 * against the prior close.
 */
public class PnlSettings implements mivalia.DontObfuscate {
    /**
     * False, which is also the value for a missing entry, means P&L against average cost.
     */
    public boolean m_altPnl;

    public boolean m_enabled;
    public boolean m_dailyPnlEnabled;

    /** Whether P&L is shown for cash positions too. */
    public boolean isEnabled() {
        return m_enabled;
    }

    /** Whether the daily P&L is worked out for the account's positions. */
    public boolean isDailyPnlEnabled() {
        return m_dailyPnlEnabled;
    }

    public boolean isAltPnl() {
        return m_altPnl;
    }

    public void setAltPnl(boolean altPnl) {
        m_altPnl = altPnl;
    }
}
