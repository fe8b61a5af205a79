package feature.optionchain;

import jclient.AppContext;

import mivalia.DontObfuscate;

/**
 * Settings of the option chain window, kept with the trader settings.
 */
public class OptionChainConfig implements DontObfuscate {

    /** Called after the settings are loaded. */
    public void init(AppContext context) {
    }
}
