package feature.search.local.locator;

import java.util.function.Supplier;

import jclient.AppContext;
import jclient.ApplicationMode;
import jclient.page.PageRef;

import feature.selector.FeatureKey;

import trader.common.Icon2;
import trader.common.tag.ActionTag;
import trader.common.tag.ActionTags;

/**
 * A locator that first brings the application into a mode (trading or financial data) and then to
 * a page, tab or window of it. Its public constants are offered as search results of their own.
 */
public abstract class ModeLocatorBase extends SearchLocatorBase {
    /** The trading mode itself, with no page of its own; it stands for the standard features. */
    public static final ModeLocatorBase DEFAULT = new TabLocator(ApplicationMode.TRADING, false, null, null, feature.selector.TradingFeatures.standard,
            ActionTags.DEFAULT, null, null);

    private final ApplicationMode mode;
    private final boolean zoomMode;
    private final PageRef ref;
    private final Class configPluginType;
    private final FeatureKey configMode;
    private final ActionTag tabActionTag;
    private final Icon2 tabIcon2;
    private final String cellText;

    /** The application whose mode is checked, read when the locator runs. */
    protected final Supplier<AppContext> connection = AppContext::getInstance;

    /**
     * The full constructor. The shorter ones pass zoomMode false, and the shortest also passes a
     * null cell text.
     */
    protected ModeLocatorBase(ApplicationMode mode, boolean zoomMode, PageRef ref, Class configPluginType,
            FeatureKey configMode, ActionTag tabActionTag, Icon2 tabIcon2, String cellText) {
        this.mode = mode;
        this.zoomMode = zoomMode;
        this.ref = ref;
        this.configPluginType = configPluginType;
        this.configMode = configMode;
        this.tabActionTag = tabActionTag;
        this.tabIcon2 = tabIcon2;
        this.cellText = cellText;
    }

    protected ModeLocatorBase(ApplicationMode mode, PageRef ref, Class configPluginType, FeatureKey configMode,
            ActionTag tabActionTag, Icon2 tabIcon2, String cellText) {
        this(mode, false, ref, configPluginType, configMode, tabActionTag, tabIcon2, cellText);
    }

    protected ModeLocatorBase(ApplicationMode mode, PageRef ref, Class configPluginType, FeatureKey configMode,
            ActionTag tabActionTag, Icon2 tabIcon2) {
        this(mode, false, ref, configPluginType, configMode, tabActionTag, tabIcon2, null);
    }

    /** True when the application is in this locator's mode already. */
    protected boolean isCurrent(Supplier<AppContext> client) {
        // The supplier is read on each check, so the mode is that of the application at the time.
        // No application counts as not current.
        AppContext context = client.get();
        return context != null && context.getApplicationMode() == mode;
    }

    /** Offered only while its feature is on; one without a feature always is. */
    public boolean isActive() {
        // A locator tied to no feature is always offered.
        if (configMode == null) {
            return true;
        }
        AppContext context = connection.get();
        // No context, or no services, means the feature counts as off and the locator is not
        // offered.
        return context != null && context.getServices() != null && context.getServices().isEnabled(configMode);
    }

    public String getLabel() {
        // The tab tag's text comes first; the cell text is used only when there is no tag. The
        // label is null when neither is set.
        return tabActionTag != null ? tabActionTag.getText() : cellText;
    }

    public Icon2 getIconId() {
        return tabIcon2;
    }

    public FeatureKey getFeature() {
        return configMode;
    }

    public ApplicationMode getMode() {
        return mode;
    }

    public boolean isZoomMode() {
        return zoomMode;
    }

    public PageRef getPageRef() {
        return ref;
    }

    public Class getConfigPluginType() {
        return configPluginType;
    }

    public String getCellText() {
        return cellText;
    }
}
