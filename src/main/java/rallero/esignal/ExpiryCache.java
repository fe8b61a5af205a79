/*
 * Single shared instance that remembers, per request key, the moment until which a result counts
 * as fresh; isValid reports freshness and drops an entry once its time has passed, and put stores
 * now plus a period, or a never-ending time when the period is 0.
 */
package rallero.esignal;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

class ExpiryCache
{
    private static final String SEPARATOR = "--";

    private static final ExpiryCache INSTANCE = new ExpiryCache();

    private final Map expiries = new ConcurrentHashMap();

    public static ExpiryCache getInstance()
    {
        return INSTANCE;
    }

    private ExpiryCache()
    {
    }

    public boolean isValid(String symbol, int dataType, long beginTime, long endTime)
    {
        return isValid(buildKey(symbol, dataType, beginTime, endTime));
    }

    public boolean isValid(String key)
    {
        final Long ttlValue = (Long)expiries.get(key);
        
        if (ttlValue != null) 
        {
            boolean bValid = ttlValue > System.currentTimeMillis();
            if (!bValid) 
            {
                // Expired entries are removed lazily, here on lookup, not by any timer.
                remove(key);
            }
            return bValid;
        }
        return false;
    }

    public void putKeyed(String symbol, int dataType, long beginTime, long endTime, long TTL_PERIOD)
    {
    	put(buildKey(symbol, dataType, beginTime, endTime), TTL_PERIOD);
    }

    public void put(String key, long TTL_PERIOD)
    {
        expiries.put(key, new Long((TTL_PERIOD == 0) ? Long.MAX_VALUE : System.currentTimeMillis() + TTL_PERIOD));
    }

    public void remove(String key)
    {
        expiries.remove(key);
    }

    public void removeKeyed(String symbol, int dataType, long beginTime, long endTime)
    {
    	expiries.remove(buildKey(symbol, dataType, beginTime, endTime));
    }

    private static String buildKey(String symbol, int dataType, long beginTime, long endTime)
    {
    	// divide by days
        return symbol + SEPARATOR + dataType + SEPARATOR + (beginTime / 86400000) + SEPARATOR + (endTime / 86400000);
    }

}
