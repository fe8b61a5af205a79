package belvalio;

import java.util.ArrayList;

import mivalia.DontObfuscate;
import mivalia.ListOfXmlables;

/**
 * A list of account ids.
 */
public class ListOfLooseAccts extends ArrayList implements ListOfXmlables, DontObfuscate {

    /**
     * The list holds raw objects; this names the class of its elements, String.
     */
    public Class getElementClass() {
        return String.class;
    }
}
