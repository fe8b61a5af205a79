package feature.search.local;

import ji18n.Language;

import jclient.AppContext;

import feature.search.SearchCallback;
import feature.search.SearchLocator;
import feature.search.local.locator.SearchLocatorBase;
import feature.selector.FeatureKey;

/**
 * Helpers shared by the search loaders.
 */
public class SearchHelper {

    /** A locator that belongs to a feature: results of a feature that is off can be left out. */
    public static class FeatureBoundLocator extends SearchLocatorBase {
        private final SearchLocator locator;
        private final FeatureKey feature;

        FeatureBoundLocator(SearchLocator locator, FeatureKey feature) {
            this.locator = locator;
            this.feature = feature;
        }

        public FeatureKey getFeature() {
            return feature;
        }

        public SearchLocator getLocator() {
            return locator;
        }

        public void locate(SearchCallback callback) {
            // Only delegates. The feature is not checked when locating; it only lets callers leave
            // out results of features that are off.
            locator.locate(callback);
        }
    }

    /** The locator tied to the feature; without a feature the locator itself. */
    public static SearchLocatorBase wrapLocator(SearchLocator locator, FeatureKey feature) {
        // An unbound SearchLocatorBase is returned as it is. A plain SearchLocator, or any locator
        // with a feature, is wrapped, so the result is always a SearchLocatorBase.
        if (feature == null && locator instanceof SearchLocatorBase) {
            return (SearchLocatorBase) locator;
        }
        return new FeatureBoundLocator(locator, feature);
    }

    /** The text of the key in the current language; the key itself when it has none. */
    public static String localize(String key) {
        // Reads the language active at the time of the call.
        return Language.get(key);
    }

    public static AppContext current() {
        return AppContext.getInstance();
    }
}
