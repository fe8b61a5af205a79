package belvalio;

import jclient.AppContext;

import mivalia.DontObfuscate;

/**
 * Settings of the order wizard.
 */
public class OrderWizardSettings implements DontObfuscate {

    private String m_helpLink;
    private SettingOption m_filterOption = new SettingOption();

    /** Whether the wizard offers its simple/advanced mode filter. */
    public SettingOption getFilterOption() {
        // The option is recreated when a loaded file left it null, so this getter never returns
        // null.
        if (m_filterOption == null) {
            m_filterOption = new SettingOption();
        }
        return m_filterOption;
    }

    /** The page the order wizard's help link opens; empty for none. */
    public String getHelpLink() {
        // This returns null, not empty, when no link was ever set.
        return m_helpLink;
    }

    public void setHelpLink(String helpLink) {
        m_helpLink = helpLink;
    }

    /** Called after the settings are loaded. */
    public void init(AppContext appContext) {
    }
}
