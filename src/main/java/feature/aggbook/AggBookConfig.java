package feature.aggbook;

import jclient.AppContext;

import mivalia.DontObfuscate;

/**
 * Settings of the aggregated book window, kept with the trader settings.
 */
public class AggBookConfig implements DontObfuscate {

    /** Called after the settings are loaded. */
    public void init(AppContext context) {
    }
}
