package belvalio.greekportfolio;

import java.util.ArrayList;

import mivalia.DontObfuscate;
import mivalia.ListOfXmlables;

/**
 * A list of strings, such as expiries.
 */
public class StringList extends ArrayList implements ListOfXmlables, DontObfuscate {

    /**
     * The elements are strings; the raw list itself checks nothing that is added.
     */
    public Class getElementClass() {
        return String.class;
    }
}
