package belvalio.greekportfolio;

import java.util.HashMap;

import mivalia.DontObfuscate;
import mivalia.MapOfXmlables;

/**
 * Value ranges by greek tag code.
 */
public class MapOfIntervals extends HashMap implements MapOfXmlables, DontObfuscate {

    private static final Class[] SUPPORTED_CLASSES = new Class[] { NumberInterval.class };

    /**
     * Keys are tag codes as strings, and the values are NumberInterval, the only supported class.
     */
    public Class getKeyClass() {
        return String.class;
    }

    public Class[] getSupportedClasses() {
        return SUPPORTED_CLASSES;
    }
}
