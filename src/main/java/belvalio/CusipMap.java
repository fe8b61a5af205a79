package belvalio;

import java.util.HashMap;

import mivalia.DontObfuscate;
import mivalia.MapOfXmlables;

/**
 * Contract ids by CUSIP, kept with the settings.
 */
public class CusipMap extends HashMap implements MapOfXmlables, DontObfuscate {

    private static final Class[] SUPPORTED_CLASSES = new Class[] { String.class };

    /**
     * Keys are strings; each value is the contract id kept for that CUSIP.
     */
    public Class getKeyClass() {
        return String.class;
    }

    public Class[] getSupportedClasses() {
        return SUPPORTED_CLASSES;
    }
}
