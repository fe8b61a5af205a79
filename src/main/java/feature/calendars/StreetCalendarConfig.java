package feature.calendars;

import jclient.AppContext;

import mivalia.DontObfuscate;

/**
 * Settings of the street events calendar window, kept with the trader settings.
 */
public class StreetCalendarConfig implements DontObfuscate {

    /** Called after the settings are loaded. */
    public void init(AppContext context) {
    }
}
