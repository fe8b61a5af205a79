package belvalio.greekportfolio;

import mivalia.DontObfuscate;

/**
 * A range of values given as text; an empty or null bound is open.
 */
public class NumberInterval implements DontObfuscate {

    private String m_lower;
    private String m_upper;

    /**
     * Either bound may be null or empty for an open side. Bounds are kept as text and are not
     * parsed or ordered here.
     */
    public void setBounds(String lower, String upper) {
        m_lower = lower;
        m_upper = upper;
    }

    public String getLower() {
        return m_lower;
    }

    public String getUpper() {
        return m_upper;
    }

    /**
     * An open bound prints as empty. For example, lower null and upper "5" give "[,5]".
     */
    public String toString() {
        return "[" + (m_lower == null ? "" : m_lower) + "," + (m_upper == null ? "" : m_upper) + "]";
    }
}
