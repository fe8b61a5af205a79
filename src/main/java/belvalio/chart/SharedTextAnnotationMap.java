package belvalio.chart;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

import mivalia.DontObfuscate;
import mivalia.MapOfXmlables;

/**
 * Text annotations shared by all charts of a contract, by contract key.
 */
public class SharedTextAnnotationMap extends HashMap implements MapOfXmlables, DontObfuscate {

    private static final Class[] SUPPORTED_CLASSES = new Class[] { TwsListOfTextAnnotations.class };

    public Class getKeyClass() {
        return String.class;
    }

    public Class[] getSupportedClasses() {
        return SUPPORTED_CLASSES;
    }

    /** Drops the contracts that have nothing left. */
    public void cleanup() {
        for (Iterator it = new ArrayList(keySet()).iterator(); it.hasNext(); ) {
            Object key = it.next();
            List list = (List) get(key);
            if (list == null || list.isEmpty()) {
                remove(key);
            }
        }
    }
}
