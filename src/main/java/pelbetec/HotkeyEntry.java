package pelbetec;

import feature.selector.FeatureKey;

import ji18n.Language;

import jclient.ApplicationMode;
import jclient.ModeRestricted;

import trader.common.tag.ActionTag;

/**
 * One entry of the hotkey catalogue: the window-flag mask it applies to, the key of its name, its
 * group, the action class it creates and the feature that must be on for it.
 */
public class HotkeyEntry implements ModeRestricted {
    private final int mask;
    private final String key;
    private final HotkeyGroup group;
    private final Class actionClass;
    private final FeatureKey feature;
    private final ApplicationMode mode;
    /**
     * The only mutable field; it starts false.
     */
    private boolean hidden;

    public HotkeyEntry(int mask, String key, HotkeyGroup group, Class actionClass, FeatureKey feature) {
        // Without a mode, the entry is restricted to trading mode.
        this(mask, key, group, actionClass, feature, ApplicationMode.TRADING);
    }

    public HotkeyEntry(int mask, String key, HotkeyGroup group, Class actionClass, FeatureKey feature,
            ApplicationMode mode) {
        this.mask = mask;
        this.key = key;
        this.group = group;
        this.actionClass = actionClass;
        this.feature = feature;
        this.mode = mode;
    }

    public HotkeyEntry(int mask, ActionTag tag, HotkeyGroup group, Class actionClass, FeatureKey feature) {
        // Only the tag's key is kept, not the tag itself.
        this(mask, tag.getKey(), group, actionClass, feature);
    }

    public HotkeyEntry(int mask, ActionTag tag, HotkeyGroup group, Class actionClass, FeatureKey feature,
            ApplicationMode mode) {
        this(mask, tag.getKey(), group, actionClass, feature, mode);
    }

    public int getMask() {
        return mask;
    }

    public String getKey() {
        return key;
    }

    /**
     * The translated name of the entry.
     */
    public String getName() {
        // Translated on each call rather than stored; the key, not the name, identifies the entry.
        return Language.get(key);
    }

    public HotkeyGroup getGroup() {
        return group;
    }

    /**
     * Same value as getGroup.
     */
    public HotkeyGroup getCategory() {
        return group;
    }

    public Class getActionClass() {
        return actionClass;
    }

    /**
     * Same value as getActionClass.
     */
    public Class getAction() {
        return actionClass;
    }

    public FeatureKey getFeature() {
        return feature;
    }

    public ApplicationMode requiredMode() {
        return mode;
    }

    public boolean isHidden() {
        return hidden;
    }

    public void setHidden(boolean hidden) {
        this.hidden = hidden;
    }

    @Override
    public String toString() {
        // Lists show the entry by its translated name.
        return getName();
    }
}
