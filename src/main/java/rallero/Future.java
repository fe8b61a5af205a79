package rallero;

import mivalia.DontObfuscate;

/**
 * One futures entry of esignal.xml: the IB root on an exchange and the eSignal root it maps to.
 */
class Future implements DontObfuscate {

    private String m_esig;
    private String m_ib;
    private String m_exg;

    public Future() {
    }

    public String getEsig() {
        return m_esig;
    }

    public String getIb() {
        return m_ib;
    }

    public String getExg() {
        return m_exg;
    }

    /** The key has the form ib@exg, the same as for an index entry. */
    public String getKey() {
        // Index.join builds the key, so futures and indexes are keyed the same way.
        return buildKey(m_ib, m_exg);
    }

    public static String buildKey(String ib, String exg) {
        return Index.join(ib, exg);
    }

    @Override
    public String toString() {
        // Shows the whole key under ib=, not the bare IB root.
        return "{" + getClass().getSimpleName() + " esig=" + m_esig + " ib=" + getKey() + "}";
    }
}
