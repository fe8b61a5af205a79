/*
 * Holds one subscription as an exchange and a type, plus an approval flag that can change after
 * construction.
 */
package belvalio;

import jutils.StringUtils;

import mivalia.DontObfuscate;

@SuppressWarnings("serial")
public class Subscription implements DontObfuscate{
    private String m_exchange;
    private String m_type;
    private boolean m_approved;

    public String getExchange() { return m_exchange; }
    public String getType() { return m_type; }
    public boolean isApproved() { return m_approved; }

    public void setApproved( boolean approved ) { m_approved = approved; }

    public Subscription(){}
    public Subscription( String exchange, String type, boolean approved) {
        m_exchange = exchange;
        m_type = type;
        m_approved = approved;
    }

    // subs with the same exchange and type are the same
    @Override
    public int hashCode(){
        // The sum of the two string hashes leaves approval out, matching equals. Swapping the
        // exchange and type values gives the same sum even though equals then differs.
        int result = StringUtils.hashOf( m_exchange);
        result += StringUtils.hashOf( m_type);
        return result;
    }

    @Override
    public boolean equals( Object o){
        if (o == null) return false;
        Subscription s = (Subscription) o;
        // Approval is ignored, so calling setApproved on a subscription held in a set or used as a
        // map key does not change how it is found.
        boolean result = StringUtils.areEqual( m_exchange, s.m_exchange);
        result = result && StringUtils.areEqual( m_type, s.m_type);
        return result;
    }

    @Override
    public String toString(){
        return "{Subscription type=" + m_type + " exchange=" + m_exchange + " approved=" + m_approved + "}";
    }
}
