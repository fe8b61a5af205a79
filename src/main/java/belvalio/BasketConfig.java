package belvalio;

import jclient.AppContext;

import mivalia.DontObfuscate;

/**
 * Settings of the basket trader window, kept with the trader settings.
 */
public class BasketConfig implements DontObfuscate {

    /** Called after the settings are loaded. */
    public void init(AppContext context) {
    }
}
