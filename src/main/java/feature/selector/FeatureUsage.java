/*
 * Records when the feature with a given key name was last used. The time is held as epoch
 * milliseconds, with -1 meaning never used, and a Date is built from it on first read and cached.
 */
package feature.selector;

import java.util.Date;

import mivalia.DontObfuscate;

public class FeatureUsage implements DontObfuscate {
    private String m_key;
    /**
     * Stays -1 until setLastUsedDate is called.
     */
    private long m_lastUsedTime;
    private transient Date lastUsedDate;
    
    public String getKey() {
        return this.m_key;
    }
    
    public long getLastUsedTime() {
        return this.m_lastUsedTime;
    }
    
    public void setKey(final String key) {
        this.m_key = key;
    }
    
    public Date getLastUsedDate() {
        final boolean isLoaded = SelectorFlags.loaded;
        final Date lastUsedDate = this.lastUsedDate;
        load: {
            if (!isLoaded) {
                if (lastUsedDate == null) {
                    // Example: a stored time of -1 leaves the result null. Any other value,
                    // including 0, builds and caches a Date on the first call.
                    if (!isLoaded && this.m_lastUsedTime != -1L) {
                        this.lastUsedDate = new Date(this.m_lastUsedTime);
                        if (!isLoaded) {
                            break load;
                        }
                    }
                }
                return this.lastUsedDate;
            }
        }
        return this.lastUsedDate;
    }
    
    public void setLastUsedDate(final Date lastUsedDate) {
        this.lastUsedDate = lastUsedDate;
        // The argument must be non-null; both fields are updated together so later reads agree.
        this.m_lastUsedTime = lastUsedDate.getTime();
    }
    
    public FeatureUsage() {
        this.m_lastUsedTime = -1L;
    }
}
