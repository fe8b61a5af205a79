package norrivio.attribs;

import java.util.HashMap;
import java.util.Map;

import jutils.StringUtils;

import mivalia.DontObfuscate;
import mivalia.Util;

/**
 * A clearing firm and clearing intention pair.
 * Instances are cached by {@link #of(String, String)}.
 */
public class Clearing implements DontObfuscate
{	
    final static public String EMPTY = "";

    final static public String AWAY = "Away";
    final static public String IB = "IB";
    final static public String PTA = "PTA";
    final static public String PER_ACCOUNT = "PerAccount";
    final static public String PER_LEG = "PerLeg";
    
    //cache of all used Clearing instances, keyed by intention and firm
    private final static Map CACHE = new HashMap();
    
    /**
     * NONE is built directly and never placed in the cache, so of(null, null) does not return it.
     */
    final static public Clearing NONE = new Clearing(null,null);
    
    private final String m_firm;
    private final String m_intention;
    private transient int hashCache;
    
    public String getFirm()
    {
        return m_firm;
    }
    
    public String getIntention()
    {
        return m_intention;
    }

    /** The firm's code as messages carry it: the firm, empty when there is none. */
    public String getCode()
    {
        return m_firm != null ? m_firm : "";
    }

    /** The clearing account: the firm, as clearing rules name it. */
    public String getAccount()
    {
        return getFirm();
    }

    /** The clearing type ("IB", "PTA", "Away"): the intention, as clearing rules name it. */
    public String getType()
    {
        return getIntention();
    }
    
    private Clearing()
    {
        m_firm = EMPTY;
        m_intention = EMPTY;
    }
    
    private Clearing(String firm, String intention)
    {
        m_firm = firm;
        m_intention = intention;
    }

    public static Clearing of(String firm, String intention) 
    {
        Clearing clearing = null;
    	// Key is intention, a dot, then firm, with null as empty, so of(null, null) and of("", "")
    	// return the same instance.
    	String key = (intention != null ? intention : EMPTY)
          .concat(".")
          .concat(firm != null ? firm : EMPTY);
        // The lookup and the put are both done under the lock, so each key gets a single instance.
        synchronized (CACHE)
        {
        	if ((clearing = (Clearing) CACHE.get(key)) == null)
        	{
        		CACHE.put(key, clearing = new Clearing(firm,intention));
        	}
        }
        return clearing;
    }
    
    public boolean hasUsableIntention()
    {
        return isUsableIntention(m_intention);
    }
            
    /**
     * The IB intention counts as not usable, as does a null or empty one.
     */
    public static boolean isUsableIntention(String intention)
    {
        return StringUtils.isNotEmpty(intention) &&
            !intention.equals(IB);
    }
    
    public boolean hasIntention()
    {
        // Returns true when the intention is empty or null.
        return StringUtils.isEmpty(m_intention);
    }
    
    public boolean isIB()
    {
        return StringUtils.areEqual(m_intention, IB);
    }
    
    public boolean isPTA()
    {
        return StringUtils.areEqual(m_intention, PTA);
    }
    
    /** The clearing firm's name, as clearing choices name it. */
    public String getName()
    {
        return getFirm();
    }

    /** Clearing at IB itself. */
    public boolean isLocal()
    {
        return isIB();
    }

    public boolean isPta()
    {
        return isPTA();
    }

    public boolean isAway()
    {
    	return StringUtils.areEqual(m_intention, AWAY);
    }
    
    /** Clearing away or through a PTA needs a clearing account. */
    public boolean needsAccount()
    {
        return isAway() || isPTA();
    }
    
    /** True for the default clearing: the one that names no clearing at all. */
    public boolean isDefault()
    {
        return this == NONE || (m_firm == null && m_intention == null);
    }

    public boolean isPerLeg()
    {
        return StringUtils.areEqual(m_intention, PER_LEG);
    }
    
    @Override
    public boolean equals(Object object)
    {
        if (this == object) return true;
        if (!(object instanceof Clearing)) return false;
        Clearing clearing = (Clearing)object;
        // For PerAccount only intentions are compared and firms are ignored; otherwise both must
        // match.
        return isPerAccount() ? StringUtils.areEqual(
        		m_intention, clearing.getIntention())
        		: (StringUtils.areEqual(m_firm, clearing.m_firm) 
        				? StringUtils.areEqual(m_intention, clearing.m_intention) 
        						: false);
    }

    /**
     * Check if this Clearing covers 'clearing': the intentions must match,
     * and the firms too when both are set.
     */
    public boolean covers(Clearing clearing)
    {
    	// An empty firm on either side acts as a wildcard; the intentions must always match.
    	return StringUtils.isEmpty(m_firm) 
    		? StringUtils.areEqual(m_intention, clearing.m_intention) 
    		: (StringUtils.isEmpty(clearing.m_firm) 
    				? StringUtils.areEqual(m_intention, clearing.m_intention)
    				: (StringUtils.areEqual(m_firm, clearing.m_firm) 
    					  ? StringUtils.areEqual(m_intention, clearing.m_intention)
    					  : false));
    }
    
    @Override
    public int hashCode()
    {
        // Zero means not yet computed; a hash that really is zero is recomputed on every call.
        if (hashCache == 0)
            hashCache = (isPerAccount() ? m_intention : m_intention + "." + m_firm).hashCode(); 
        return hashCache;
    }

    @Override
    public String toString()
    {
        return Util.shortName(this) + "="+m_firm+"/"+m_intention;
    }
    
    public boolean isPerAccount()
    {
        return StringUtils.areEqual(m_intention, PER_ACCOUNT);
    }

    public String getKey()
    {
        return m_firm+"/"+m_intention;
    }
}
