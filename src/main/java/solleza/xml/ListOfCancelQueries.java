package solleza.xml;

import java.util.ArrayList;

import mivalia.DontObfuscate;
import mivalia.ListOfXmlables;

/**
 * The cancels sent together in one history cancel message.
 */
public class ListOfCancelQueries extends ArrayList implements ListOfXmlables, DontObfuscate {

    /**
     * Elements are CancelQuery; the raw list does not check what is added.
     */
    public Class getElementClass() {
        return CancelQuery.class;
    }
}
