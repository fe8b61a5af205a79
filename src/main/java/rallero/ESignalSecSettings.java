/*
 * Settings for one security type, split into a usa exchange group and an intl exchange group. It
 * also holds two lazily made sets of unpace factors, one for the primary feed and one for the
 * secondary feed. isEnabled routes a query to one of the groups, while copyFrom and equals work
 * only on the two groups.
 */
package rallero;

import rallero.EsignalUtilities.DataType;

import mivalia.DontObfuscate;

public class ESignalSecSettings implements DontObfuscate {
    
    /**
     * A shared instance with every flag off in both groups. The static block runs after
     * construction and overrides the constructor's defaults.
     */
    public static final ESignalSecSettings DEFAULT = new ESignalSecSettings();
    static {
        // all false by default
        DEFAULT.getUsa().clear();
        DEFAULT.getIntl().clear();
    }

    private ESignalExchangeSettings m_usa;
    private ESignalExchangeSettings m_intl;
    
    private UnpaceFactors m_primary;
    private UnpaceFactors m_secondary;

    /** The unpace factors of the primary feed; made when first asked for. */
    public synchronized UnpaceFactors getPrimary() {
        if (m_primary == null)
            m_primary = new UnpaceFactors();
        return m_primary;
    }

    /** The unpace factors of the secondary feed; made when first asked for. */
    public synchronized UnpaceFactors getSecondary() {
        if (m_secondary == null)
            m_secondary = new UnpaceFactors();
        return m_secondary;
    }

    /**
     * Returns the live object, so changes made through it alter these settings.
     */
    public ESignalExchangeSettings getUsa() {
        return m_usa;
    }
    
    public ESignalExchangeSettings getIntl() {
        return m_intl;
    }
    
    public void setUsa(ESignalExchangeSettings usa) {
        m_usa = usa;
    }
    
    public void setIntl(ESignalExchangeSettings intl) {
        m_intl = intl;
    }
    
    public ESignalSecSettings() {
        m_usa = new ESignalExchangeSettings();
        m_intl = new ESignalExchangeSettings();
    }
    
    /**
     * Builds fresh groups first so that copyFrom has targets to copy into. The result shares no
     * group objects with other.
     */
    public ESignalSecSettings(ESignalSecSettings other) {
        this();
        copyFrom(other);
    }
    
    /**
     * Copies flag values into this object's existing groups. The unpace factors are not copied.
     */
    public void copyFrom(ESignalSecSettings src) {
        m_usa.copyFrom(src.getUsa());
        m_intl.copyFrom(src.getIntl());
    }
    
    /**
     * Fills a null group with defaults (top and depth on, history off) and leaves a present group
     * untouched.
     */
    public void ensureNonNull() {
        if (m_usa == null)
            m_usa = new ESignalExchangeSettings();
        if (m_intl == null)
            m_intl = new ESignalExchangeSettings();
    }

    /**
     * Example: on new settings, isEnabled(true, HISTORY) reads the intl group's history flag and
     * returns false.
     */
    public boolean isEnabled(boolean isIntl, DataType type) {
        boolean allowed;
        if (isIntl)
            allowed = m_intl.isEnabledFor(type);
        else
            allowed = m_usa.isEnabledFor(type);
        return allowed;
    }
    
    @Override
    public String toString() {
        return "{usa=" +m_usa+ " intl=" +m_intl+ "}";
    }
    
    @Override
    public boolean equals(Object obj) {
        if (this == obj)
            return true;
        if ( !(obj instanceof ESignalSecSettings) )
            return false;
        ESignalSecSettings rhs = (ESignalSecSettings)obj;
        return m_usa.equals(rhs.m_usa)
            && m_intl.equals(rhs.m_intl);
    }
    
}
