/*
 * Holds a feature's name, level, enabled flag and an optional property map; the map is null when
 * the three-argument constructor is used. Equality and hash code depend on the name alone, so two
 * infos with the same name but a different level or state are equal and collapse into one set
 * entry or map key.
 */
package feature.selector;

import java.util.Map;

import jutils.Util;

public class FeatureInfo {
    private final String name;
    private final int level;
    private final boolean enabled;
    private final Map properties;

    public int getLevel() { return level; }
    public boolean isEnabled() { return enabled; }
    public Map getProperties() { return properties; }

    public FeatureInfo(String name, int level, boolean enabled) {
        this(name, level, enabled, null);
    }

    public FeatureInfo(String name, int level, boolean enabled, Map properties) {
        this.name = name;
        this.level = level;
        this.enabled = enabled;
        this.properties = properties;
    }

    public boolean equals(Object obj) {
        if ((!(TradingFeatures.isLoaded))) {
            if ((obj == this)) return true;
            if ((!(obj instanceof FeatureInfo))) return false;
        }
        FeatureInfo other = (FeatureInfo)obj;
        return(Util.same(name, other.name));
    }

    public int hashCode() {
        // A null name makes this throw NullPointerException.
        return name.hashCode();
    }

    public String toString() {
        // Only the name is shown; level and state do not appear.
        return name;
    }
}
