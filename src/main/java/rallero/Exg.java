/*
 * One exchange entry from the settings document: its code, an optional esig value and its list of
 * securities. The class has no setters and offers a readable text form.
 */
package rallero;

import mivalia.DontObfuscate;

class Exg implements DontObfuscate {
    
    private String m_code;
    private String m_esig;
    private Secs m_secs;
    
    public String getCode() {
        return m_code;
    }
    
    public String getEsig() {
        return m_esig;
    }
    
    public Secs getSecs() {
        return m_secs;
    }
    
    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append("{").append(getClass().getSimpleName()).append(" ").append(m_code);
        // The esignal part is left out of the text when m_esig is null.
        sb.append(!(m_esig == null) ? " esignal=" +m_esig : "");
        sb.append(" list=").append(m_secs).append("}");
        return sb.toString();
    }

}
