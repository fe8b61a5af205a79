package pelbetec;

import feature.selector.FeatureKey;

import jclient.ApplicationMode;

/**
 * The hotkey catalogue entry of the corporate calendar action.
 */
public class CorporateCalendarEntry extends HotkeyEntry {

    public CorporateCalendarEntry(int mask, String key, HotkeyGroup group, Class actionClass, FeatureKey feature,
            ApplicationMode mode) {
        // Every argument passes through unchanged; the subclass only gives the entry its own type.
        super(mask, key, group, actionClass, feature, mode);
    }
}
