package belvalio;

import java.util.HashMap;

import mivalia.DontObfuscate;
import mivalia.MapOfXmlables;

/**
 * Column ordinals of a table by column key, as text.
 */
public class ColumnOrdinalsMap extends HashMap implements MapOfXmlables, DontObfuscate {

    /**
     * One array shared by every call, so callers must not change it. String is its only class.
     */
    private static final Class[] SUPPORTED_CLASSES = new Class[] { String.class };

    public Class getKeyClass() {
        return String.class;
    }

    public Class[] getSupportedClasses() {
        return SUPPORTED_CLASSES;
    }
}
