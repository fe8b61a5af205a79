package belvalio;

/**
 * How the P&L columns compute: against the average cost of the position, or (the alternative)
 * against the prior close.
 */
public class PnlSettings implements mivalia.DontObfuscate {
    public boolean m_altPnl;

    public boolean isAltPnl() {
        return m_altPnl;
    }

    public void setAltPnl(boolean altPnl) {
        m_altPnl = altPnl;
    }
}
