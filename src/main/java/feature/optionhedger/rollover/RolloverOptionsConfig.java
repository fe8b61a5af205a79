package feature.optionhedger.rollover;

import jclient.AppContext;

import mivalia.DontObfuscate;

/**
 * Settings of the option rollover tool, kept with the trader settings.
 */
public class RolloverOptionsConfig implements DontObfuscate {

    /** Called after the settings are loaded. */
    public void init(AppContext context) {
    }
}
