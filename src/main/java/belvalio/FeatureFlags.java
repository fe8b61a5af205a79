package belvalio;

import jclient.AppContext;

/** Switches of the session: whether the licence agreement is still to be accepted, and demo mode. */
public class FeatureFlags implements mivalia.DontObfuscate {
    /**
     * False by default, so the agreement is asked for until it has been accepted.
     */
    private boolean m_licenseAccepted;

    /** True until the user has accepted the licence agreement. */
    public boolean needsLicenseAgreement() {
        return !m_licenseAccepted;
    }

    public void setLicenseAccepted(boolean accepted) {
        m_licenseAccepted = accepted;
    }

    /** True when the session is a demo session. */
    public boolean isDemo() {
        // Asked of the session on each call; it is not stored with these flags.
        return AppContext.getInstance().isDemo();
    }
}
