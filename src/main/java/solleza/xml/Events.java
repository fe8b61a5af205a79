package solleza.xml;

import java.util.ArrayList;

import mivalia.DontObfuscate;
import mivalia.ListOfXmlables;

/**
 * The events of a history result, in time order.
 */
public class Events extends ArrayList<Event> implements ListOfXmlables, DontObfuscate {

    /**
     * Declares Event as the element type of the list.
     */
    public Class getElementClass() {
        return Event.class;
    }
}
