package belvalio;

import mivalia.DontObfuscate;

/**
 * The page set-up used when printing.
 */
public class PrintPageSettings implements DontObfuscate {

    public static PrintPageSettings createDefault() {
        // Each call returns a new blank instance, which the caller may change freely.
        return new PrintPageSettings();
    }
}
