package feature.lineup;

import jclient.AppContext;

import mivalia.DontObfuscate;

/**
 * Settings of the daily lineup window, kept with the trader settings.
 */
public class DailyLineupConfig implements DontObfuscate {

    /** Called after the settings are loaded. */
    public void init(AppContext context) {
    }

    /** Back to the defaults; these settings hold nothing to reset. */
    public void resetToDefaults() {
    }
}
