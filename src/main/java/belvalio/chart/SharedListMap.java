package belvalio.chart;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

import mivalia.DontObfuscate;
import mivalia.MapOfXmlables;

/**
 * Lists of chart markers shared by all charts of a contract, by contract key.
 */
public abstract class SharedListMap extends HashMap implements MapOfXmlables, DontObfuscate {

    /**
     * Contract keys are strings.
     */
    public Class getKeyClass() {
        return String.class;
    }

    public abstract Class[] getSupportedClasses();

    /** Drops the contracts that have nothing left. */
    public void cleanup() {
        // Iterates over a copy of the keys, so remove can run inside the loop. Every value must be
        // a List, or the cast throws.
        for (Iterator it = new ArrayList(keySet()).iterator(); it.hasNext(); ) {
            Object key = it.next();
            List list = (List) get(key);
            if (list == null || list.isEmpty()) {
                remove(key);
            }
        }
    }
}
