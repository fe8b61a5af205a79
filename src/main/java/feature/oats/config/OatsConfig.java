package feature.oats.config;

import jclient.AppContext;

import mivalia.DontObfuscate;

/**
 * Settings of the OATS reporting window, kept with the trader settings.
 */
public class OatsConfig implements DontObfuscate {

    /** The memo texts offered in the desk report editor; the user may type another. */
    public static String[] deskMemoSettings = new String[0];

    /** Called after the settings are loaded. */
    public void init(AppContext context) {
    }

    private OatsDefaults m_defaults = new OatsDefaults();

    /** The OATS defaults of new orders. */
    public OatsDefaults getDefaults() {
        return m_defaults;
    }

    /**
     * The OATS settings an order of the account gets, as text: the account, or each account of
     * the group, then the new defaults.
     */
    public String describeForOrder(String account, java.util.List accounts) {
        // Example: account "A1" and accounts [G1, G2] give "account=A1\ngroup account=G1\ngroup
        // account=G2\n", then the default lines.
        StringBuilder sb = new StringBuilder();
        if (account != null) {
            sb.append("account=").append(account).append('\n');
        }
        if (accounts != null) {
            for (Object each : accounts) {
                sb.append("group account=").append(each).append('\n');
            }
        }
        // These are the stored defaults until OatsDefaults.update has run.
        return sb.append(getDefaults().getNewDefaults().describe()).toString();
    }
}
