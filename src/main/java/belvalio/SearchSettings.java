package belvalio;

import mivalia.DontObfuscate;

/**
 * What the search results window lists: application items, contracts and hidden items.
 */
public class SearchSettings implements DontObfuscate {

    /**
     * Application items and contracts are listed by default; hidden items only after
     * setHidden(true).
     */
    private boolean m_application = true;
    private boolean m_contracts = true;
    private boolean m_hidden;

    public boolean isApplication() { return m_application; }
    public void setApplication(boolean application) { m_application = application; }
    public boolean isContracts() { return m_contracts; }
    public void setContracts(boolean contracts) { m_contracts = contracts; }
    public boolean isHidden() { return m_hidden; }
    public void setHidden(boolean hidden) { m_hidden = hidden; }
}
