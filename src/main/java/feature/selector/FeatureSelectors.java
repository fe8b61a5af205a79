package feature.selector;

import jclient.ApplicationMode;

import trader.common.tag.ActionTags;

/**
 * The auto-hide features of the actions that name their feature as a {@link FeatureSelector}; each
 * has the key of its feature in {@link TradingFeatures}.
 */
public final class FeatureSelectors {

    private FeatureSelectors() {
    }

    /**
     * Made when this class is first used, each in the financial data mode, with the action tag's
     * key as its title key.
     */
    public static final FeatureSelector autohideTermStructure =
            new FeatureSelector("AUTOHIDE_TERM_STRUCTURE", ActionTags.TERM_STRUCTURE.key(), ApplicationMode.FINANCIAL_DATA);
    public static final FeatureSelector autohideThumbnailChart =
            new FeatureSelector("AUTOHIDE_THUMBNAIL_CHART", ActionTags.THUMBNAIL_CHART.key(), ApplicationMode.FINANCIAL_DATA);
    public static final FeatureSelector autohideTopicChooser =
            new FeatureSelector("AUTOHIDE_TOPIC_CHOOSER", ActionTags.TOPIC_CHOOSER.key(), ApplicationMode.FINANCIAL_DATA);
}
