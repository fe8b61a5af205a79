package feature.optionhedger.write;

import jclient.AppContext;

import mivalia.DontObfuscate;

/**
 * Settings of the option writing tool, kept with the trader settings.
 */
public class WriteOptionsConfig implements DontObfuscate {

    /** Called after the settings are loaded. */
    public void init(AppContext context) {
    }
}
