package feature.selector;

import belvalio.SettingsVersion;

import jclient.AppContext;

/**
 * A feature known by its name, from a version of the settings, that is offered for selection or
 * not. Subclasses tell whether the user's workspaces hold a ClickTrader window.
 */
abstract class FeatureBase extends Feature {
    private final boolean selectable;

    /**
     * The name only becomes the label; whether the feature may be selected is fixed at
     * construction, as nothing changes it later.
     */
    FeatureBase(String name, SettingsVersion version, boolean selectable) {
        super(version);
        setLabel(name);
        this.selectable = selectable;
    }

    /** Whether the user may select the feature. */
    public boolean isSelectable() {
        return selectable;
    }

    protected AppContext getContext() {
        return AppContext.getInstance();
    }

    /** Whether one of the user's workspaces holds a ClickTrader window; none by default. */
    public boolean hasClickTraderWindow() {
        return false;
    }
}
