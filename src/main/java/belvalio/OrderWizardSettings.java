package belvalio;

import jclient.AppContext;

import mivalia.DontObfuscate;

/**
 * Settings of the order wizard.
 */
public class OrderWizardSettings implements DontObfuscate {

    private String m_helpLink;

    /** The page the order wizard's help link opens; empty for none. */
    public String getHelpLink() {
        return m_helpLink;
    }

    public void setHelpLink(String helpLink) {
        m_helpLink = helpLink;
    }

    /** Called after the settings are loaded. */
    public void init(AppContext appContext) {
    }
}
