/*
 * One index entry from the settings document, linking an esig value to an ib value on an exchange.
 * getKey joins ib and exchange with "@" into a lookup key.
 */
package rallero;

import mivalia.DontObfuscate;

class Index implements DontObfuscate {
    
    private static final long serialVersionUID = 1L;
    
    private String m_esig;
    private String m_ib;
    private String m_exg;
    
    public String getEsig() {
        // Never returns null; gives "" when no esig value is set.
        return m_esig != null ? m_esig : "";
    }
    
    public String getIb() {
        return m_ib;
    }
    
    public String getExg() {
        return m_exg;
    }
    
    public Index() {
    }
    
    public String getKey() {
        return join(m_ib, m_exg);
    }
    
    /**
     * Plain concatenation, so join("A", "B") gives "A@B" and a null part appears as the text
     * "null".
     */
    public static String join(String ib, String exg) {
        return ib+ "@" +exg;
    }
    
    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append("{").append(getClass().getSimpleName()).append(" ");
        sb.append("esig=").append(m_esig).append(" ");
        sb.append("ib=").append(join(m_ib, m_exg));
        sb.append("}");
        return sb.toString();
    }
    
}
