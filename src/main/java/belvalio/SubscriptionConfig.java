package belvalio;

import mivalia.DontObfuscate;

/**
 * How the market-data subscriptions are offered to the user: whether the permission messages link
 * to the subscription management pages (on by default).
 */
public class SubscriptionConfig implements DontObfuscate {
    /**
     * On by default; only setLinkEnabled(false) turns the links off.
     */
    private boolean m_linkEnabled = true;

    public boolean isLinkEnabled() {
        return m_linkEnabled;
    }

    public void setLinkEnabled(boolean linkEnabled) {
        m_linkEnabled = linkEnabled;
    }
}
