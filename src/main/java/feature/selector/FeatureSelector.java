package feature.selector;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.List;

import jclient.ApplicationMode;

import jtoolbar.ToolbarItem;

/**
 * The auto-hide feature that an action needs: while it is off, the action is hidden. It is equal
 * to the feature key of the same name in {@link TradingFeatures}, so it is looked up as that key.
 */
public class FeatureSelector extends FeatureKey {

    /**
     * Built once, on first use, and shared by every caller.
     */
    private static List<FeatureKey> tradingFeatures;

    public FeatureSelector(final String key, final String titleKey, final ApplicationMode mode) {
        super(key, titleKey, null, null, mode);
    }

    /** The feature a toolbar item stands for: the trading feature named by its text key; else null. */
    public FeatureKey featureOf(ToolbarItem item) {
        // Looks the item up by its text key.
        return item == null ? null : forTag(item.getTextKey());
    }

    /** The trading feature whose key or title key is the tag; null when none is. */
    public static FeatureKey forTag(String tag) {
        if (tag == null) {
            return null;
        }
        for (FeatureKey key : tradingFeatures()) {
            // Keys are tried in reflection order, which is not fixed. The first key whose key or
            // title key equals the tag wins.
            if (tag.equals(key.getKey()) || tag.equals(key.getTitleKey())) {
                return key;
            }
        }
        return null;
    }

    /** The feature keys of {@link TradingFeatures}. */
    private static synchronized List<FeatureKey> tradingFeatures() {
        if (tradingFeatures == null) {
            List<FeatureKey> keys = new ArrayList<FeatureKey>();
            for (Field field : TradingFeatures.class.getFields()) {
                // Only static fields whose type is FeatureKey or a subtype are read; any other
                // field is skipped.
                if (Modifier.isStatic(field.getModifiers()) && FeatureKey.class.isAssignableFrom(field.getType())) {
                    try {
                        FeatureKey key = (FeatureKey) field.get(null);
                        // Two fields holding equal keys add the key only once.
                        if (key != null && !keys.contains(key)) {
                            keys.add(key);
                        }
                    } catch (IllegalAccessException e) {
                        // a field that can't be read holds no key of ours
                    }
                }
            }
            tradingFeatures = keys;
        }
        return tradingFeatures;
    }
}
