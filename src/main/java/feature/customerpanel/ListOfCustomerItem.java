package feature.customerpanel;

import java.util.ArrayList;
import java.util.Collections;

import mivalia.ListOfXmlables;

/**
 * The names of the items the customer panel shows, kept in the settings XML.
 */
public class ListOfCustomerItem extends ArrayList<String> implements ListOfXmlables {
    private static final long serialVersionUID = 1L;

    public Class getElementClass() {
        return String.class;
    }

    /** Drops entries that were read back empty. */
    public void init() {
        // Removes every null, not just the first, since all elements are matched against the
        // singleton.
        removeAll(Collections.singleton(null));
    }
}
