package belvalio;

import mivalia.DontObfuscate;

/**
 * Settings of the request-for-quote link: the trader, sector and group codes, and the contra
 * companies quotes are asked from.
 */
public class MibsxSettings implements DontObfuscate {

    /**
     * Public fields, also reached through the accessors; each is null until set.
     */
    public String m_contraCompany;
    public String m_traderCode;
    public String m_sectorCode;
    public String m_groupCode;
    public String m_defaultContra;

    public String getContraCompany() {
        return m_contraCompany;
    }

    public void setContraCompany(String contraCompany) {
        m_contraCompany = contraCompany;
    }

    /**
     * Plain accessors without checks: values, null included, are stored as given.
     */
    public String getTraderCode() { return m_traderCode; }
    public void setTraderCode(String traderCode) { m_traderCode = traderCode; }
    public String getSectorCode() { return m_sectorCode; }
    public void setSectorCode(String sectorCode) { m_sectorCode = sectorCode; }
    public String getGroupCode() { return m_groupCode; }
    public void setGroupCode(String groupCode) { m_groupCode = groupCode; }
    public String getDefaultContra() { return m_defaultContra; }
    public void setDefaultContra(String defaultContra) { m_defaultContra = defaultContra; }
}
