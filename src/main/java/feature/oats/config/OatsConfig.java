package feature.oats.config;

import jclient.AppContext;

import mivalia.DontObfuscate;

/**
 * Settings of the OATS reporting window, kept with the trader settings.
 */
public class OatsConfig implements DontObfuscate {

    /** Called after the settings are loaded. */
    public void init(AppContext context) {
    }
}
