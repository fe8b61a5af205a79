package belvalio;

import java.util.ArrayList;

import mivalia.DontObfuscate;
import mivalia.ListOfXmlables;

/**
 * A list of contract ids (Integer), kept with the settings.
 */
public class ListOfConids extends ArrayList implements ListOfXmlables, DontObfuscate {

    /**
     * The list holds raw objects; this names the class of its elements, Integer.
     */
    public Class getElementClass() {
        return Integer.class;
    }
}
