package solleza.xml;

import java.util.ArrayList;

import mivalia.DontObfuscate;
import mivalia.ListOfXmlables;

/**
 * The queries sent together in one history request message.
 */
public class ListOfQueries extends ArrayList implements ListOfXmlables, DontObfuscate {

    /**
     * Elements are Query; the raw list does not check what is added.
     */
    public Class getElementClass() {
        return Query.class;
    }
}
