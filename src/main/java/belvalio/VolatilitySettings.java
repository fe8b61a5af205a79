package belvalio;

import jfix.VolType;

/**
 * How volatilities are shown: as a percentage (the default) or as an absolute number.
 */
public class VolatilitySettings implements mivalia.DontObfuscate {
    private VolType m_volType = VolType.DEFAULT;

    public VolType getVolType() {
        return m_volType;
    }

    public void setVolType(VolType volType) {
        // Null is replaced by DEFAULT rather than stored.
        m_volType = volType != null ? volType : VolType.DEFAULT;
    }

    public boolean isPercent() {
        return m_volType == VolType.PERCENT;
    }
}
