package belvalio;

import mivalia.DontObfuscate;

/**
 * Settings of the book order builder.
 */
public class BobSettings implements DontObfuscate {

    /** Called after the settings are loaded. */
    public void init() {
    }
}
