package pelbetec;

import feature.selector.FeatureKey;

import jclient.ApplicationMode;

/**
 * The hotkey catalogue entry of the economic calendar action.
 */
public class EconomicCalendarEntry extends HotkeyEntry {

    public EconomicCalendarEntry(int mask, String key, HotkeyGroup group, Class actionClass, FeatureKey feature,
            ApplicationMode mode) {
        // Every argument passes through unchanged; the subclass only gives the entry its own type.
        super(mask, key, group, actionClass, feature, mode);
    }
}
