package belvalio;

import mivalia.DontObfuscate;

/**
 * Settings of the basket trader.
 */
public class BasketSettings implements DontObfuscate {

    /** Called after the settings are loaded. */
    public void init() {
    }
}
