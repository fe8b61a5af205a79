package feature.optionhedger.rollover;

import jclient.AppContext;

import mivalia.DontObfuscate;

/**
 * Settings of the option rollover tool, kept with the trader settings.
 */
public class RolloverOptionsConfig implements DontObfuscate {

    /** Called after the settings are loaded. */
    public void init(AppContext context) {
    }

    private jcolumn.Layout m_layout;

    /** The column layout of the page's table, made on first use. */
    public synchronized jcolumn.Layout getLayout() {
        if (m_layout == null) {
            m_layout = new jcolumn.Layout("OptionRollover");
        }
        return m_layout;
    }
}
