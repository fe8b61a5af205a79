package feature.analystaction;

import jclient.AppContext;

import mivalia.DontObfuscate;

/**
 * Settings of the analyst actions window, kept with the trader settings.
 */
public class AnalystActionConfig implements DontObfuscate {

    /** Called after the settings are loaded. */
    public void init(AppContext context) {
    }
}
