package belvalio;

import mivalia.DontObfuscate;

/**
 * Settings of the request-for-quote link: the contra company quotes are asked from.
 */
public class MibsxSettings implements DontObfuscate {

    public String m_contraCompany;

    public String getContraCompany() {
        return m_contraCompany;
    }

    public void setContraCompany(String contraCompany) {
        m_contraCompany = contraCompany;
    }
}
