package feature.search.local;

import jclient.AppContext;

import feature.selector.FeatureKey;
import feature.selector.FeatureManager;
import feature.selector.FeatureSelector;
import feature.selector.RuleMap;

/**
 * What the search loaders look up about the features of the session: the feature each column
 * needs, the feature a configuration page belongs to, and the features whose results are left out.
 */
public class SearchRegistry {
    private final AppContext client;

    public SearchRegistry(AppContext client) {
        this.client = client;
    }

    private FeatureManager features() {
        // Without a client there is no manager. Columns then get an empty rule map, and exclusions
        // leave nothing out.
        return client == null ? null : client.getFeatureManager();
    }

    /** The columns' features, as the column layouts hide them. */
    public RuleMap columnFeatures() {
        FeatureManager fm = features();
        // A fresh empty RuleMap is returned on each call when no layout manager exists, so callers
        // may change it.
        return fm == null || fm.getColumnLayoutManager() == null ? new RuleMap() : fm.getColumnLayoutManager().getHideRules();
    }

    /** The features whose results are left out: those that are off in the session. */
    public Exclusions exclusions() {
        // Built on each call around the manager current at that time.
        return new Exclusions(features());
    }

    /** The trading features, looked up by the tags of the configuration pages. */
    public FeatureKeys featureKeys() {
        // One shared instance; it holds no state.
        return FeatureKeys.INSTANCE;
    }

    /** The features that are off; a result of no feature is never left out. */
    public static class Exclusions {
        private final FeatureManager fm;

        Exclusions(FeatureManager fm) {
            this.fm = fm;
        }

        public boolean contains(FeatureKey key) {
            // A key is excluded only when it is non-null, a manager exists and the manager reports
            // the feature as off.
            return key != null && fm != null && !fm.isEnabled(key);
        }
    }

    /** The trading features, found by the tags of the configuration pages. */
    public static class FeatureKeys {
        static final FeatureKeys INSTANCE = new FeatureKeys();

        /** The feature whose key or title key is the tag; null when none is. */
        public FeatureKey forTag(String tag) {
            // Returns whatever FeatureSelector returns for the tag.
            return FeatureSelector.forTag(tag);
        }
    }
}
