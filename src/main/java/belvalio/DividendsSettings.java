package belvalio;

import mivalia.DontObfuscate;

/**
 * Settings of the dividends view.
 */
public class DividendsSettings implements DontObfuscate {
}
