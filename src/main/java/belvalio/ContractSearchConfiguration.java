/*
 * Keeps the window group of a contract search component as an extended configuration stored under
 * KEY in a window configuration. getOrCreate returns the stored object or, on first use, creates
 * an empty one and registers it, so repeated calls for one window share it.
 */
package belvalio;

import mivalia.DontObfuscate;

public class ContractSearchConfiguration extends ExtendedConfiguration implements DontObfuscate {
	public static final String KEY = "ContractSearchConfiguration";
    private WindowGroup m_searchComponentGroup;
    public WindowGroup getSearchComponentGroup() {
        return m_searchComponentGroup;
    }
    public void setSearchComponentGroup(WindowGroup searchComponentGroup) {
        this.m_searchComponentGroup = searchComponentGroup;
    }
    public static ContractSearchConfiguration getOrCreate(WindowConfiguration wndConfig) {
        ContractSearchConfiguration searchConfig = (ContractSearchConfiguration)wndConfig.getExtendedConfiguration(KEY);
        if (searchConfig == null) {
            searchConfig = new ContractSearchConfiguration();
            wndConfig.putExtendedConfiguration(KEY, searchConfig);
        }
        return searchConfig;
    }
}
