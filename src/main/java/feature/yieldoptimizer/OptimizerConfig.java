package feature.yieldoptimizer;

import jclient.AppContext;

import mivalia.DontObfuscate;

/**
 * Settings of the yield optimizer window, kept with the trader settings.
 */
public class OptimizerConfig implements DontObfuscate {

    /** Called after the settings are loaded. */
    public void init(AppContext context) {
    }
}
