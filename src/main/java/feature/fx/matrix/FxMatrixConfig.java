package feature.fx.matrix;

import jclient.AppContext;

import mivalia.DontObfuscate;

/**
 * Settings of the FX matrix window, kept with the trader settings.
 */
public class FxMatrixConfig implements DontObfuscate {

    /** Called after the settings are loaded. */
    public void init(AppContext context) {
    }
}
