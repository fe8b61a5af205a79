/*
 * Describes a home exchange entry by short and long name, with a flag for whether it is a group.
 */
package belvalio;

import jutils.StringUtils;

import mivalia.DontObfuscate;

public class HomeExchangeGroup implements DontObfuscate {

    private String m_shortName;
    private String m_longName;
    /**
     * Transient, so serializers that honour the modifier restore it as false.
     */
    private transient boolean m_isGroup;

    public String getShortName() {
        return m_shortName;
    }

    public String getLongName() {
        return m_longName;
    }

    public boolean isGroup() {
        return m_isGroup;
    }

    public HomeExchangeGroup() {
    }

    public HomeExchangeGroup(String shortName, String longName, boolean isGroup) {
        m_shortName = shortName;
        m_longName = longName;
        m_isGroup = isGroup;
    }

    @Override
    public boolean equals(Object o) {
        // Equality uses the short name only; two entries with the same short name but different
        // long names or group flags are equal.
        if (o instanceof HomeExchangeGroup) {
            HomeExchangeGroup exchangeRow = (HomeExchangeGroup) o;
            return StringUtils.safeEquals(
                    m_shortName, exchangeRow.m_shortName);
        }
        return false;
    }

    @Override
    public int hashCode() {
        // A null short name falls back to the identity hash.
        return m_shortName != null ? m_shortName.hashCode()
                : super.hashCode();
    }
}
