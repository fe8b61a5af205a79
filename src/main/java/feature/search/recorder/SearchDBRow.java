package feature.search.recorder;

import java.io.Serializable;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.HashMap;
import java.util.Map;

import feature.search.local.SearchRecord;
import feature.selector.FeatureKey;
import feature.selector.TradingFeatures;

/**
 * One row of the stored search database: the component type it was recorded from ("List" for
 * list items), the containers around it, its name and the key of the feature it belongs to. A
 * row rebuilds its search record when the database is read.
 */
public abstract class SearchDBRow implements Serializable {

    private static final long serialVersionUID = 1L;

    /**
     * Built once on first use and shared by all rows; guarded by the class lock of featureKeys().
     */
    private static Map<String, FeatureKey> featureKeys;

    private final String m_componentType;
    private final ArParent m_itemKey;
    private final String m_label;
    private final String m_name;
    /**
     * Kept as text, so a row serializes without a FeatureKey object; featureKeys() turns it back
     * into one.
     */
    private final String m_featureKey;

    protected SearchDBRow(String componentType, ArParent itemKey, String label, String name, String featureKey) {
        m_componentType = componentType;
        m_itemKey = itemKey;
        m_label = label;
        m_name = name;
        m_featureKey = featureKey;
    }

    public String getComponentType() {
        return m_componentType;
    }

    /** The containers around the recorded component; null for a row of a whole page. */
    public ArParent getItemKey() {
        return m_itemKey;
    }

    public String getName() {
        return m_name;
    }

    /** The feature the row belongs to, or null. */
    public FeatureKey getFeatureKey() {
        // An unknown key gives null, the same as a missing one.
        return m_featureKey == null ? null : featureKeys().get(m_featureKey);
    }

    /** The same as getFeatureKey: rows of an excluded feature are left out. */
    public FeatureKey getCategory() {
        return getFeatureKey();
    }

    public abstract SearchRecord toRecord();

    /** The search result of the row. */
    public SearchRecord toEntry() {
        return toRecord();
    }

    /** The feature keys of the trading features by their keys. */
    private static synchronized Map<String, FeatureKey> featureKeys() {
        if (featureKeys == null) {
            featureKeys = new HashMap<String, FeatureKey>();
            // getFields gives public fields only, inherited ones included, in no fixed order.
            for (Field field : TradingFeatures.class.getFields()) {
                // Only static FeatureKey fields; get(null) reads a static field.
                if (Modifier.isStatic(field.getModifiers()) && FeatureKey.class.isAssignableFrom(field.getType())) {
                    try {
                        FeatureKey key = (FeatureKey) field.get(null);
                        // When two fields hold keys with the same text, the first one read wins;
                        // because getFields has no fixed order, which field that is may vary.
                        if (key != null && !featureKeys.containsKey(key.getKey())) {
                            featureKeys.put(key.getKey(), key);
                        }
                    } catch (IllegalAccessException e) {
                        // a field that can't be read holds no key of ours
                    }
                }
            }
        }
        return featureKeys;
    }

    @Override
    public int hashCode() {
        // The hash leaves out m_label while equals compares it; rows that are equal still hash
        // alike, which is what the database's set relies on.
        int result = 1;
        result = 31 * result + (m_componentType == null ? 0 : m_componentType.hashCode());
        result = 31 * result + (m_itemKey == null ? 0 : m_itemKey.hashCode());
        result = 31 * result + (m_name == null ? 0 : m_name.hashCode());
        result = 31 * result + (m_featureKey == null ? 0 : m_featureKey.hashCode());
        return result;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        // The classes must match exactly: rows of two different subclasses are never equal, even
        // with equal fields.
        if (obj == null || obj.getClass() != getClass()) {
            return false;
        }
        SearchDBRow other = (SearchDBRow) obj;
        return same(m_componentType, other.m_componentType) && same(m_itemKey, other.m_itemKey)
                && same(m_label, other.m_label) && same(m_name, other.m_name)
                && same(m_featureKey, other.m_featureKey);
    }

    private static boolean same(Object a, Object b) {
        return a == null ? b == null : a.equals(b);
    }
}
