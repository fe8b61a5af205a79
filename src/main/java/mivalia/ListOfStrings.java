package mivalia;

import java.util.ArrayList;

/**
 * A list of strings kept in the settings XML.
 */
public class ListOfStrings extends ArrayList<String> implements ListOfXmlables {
    private static final long serialVersionUID = 1L;

    /**
     * A new list of the same strings; adding to or removing from either list leaves the other as
     * it is.
     */
    public ListOfStrings copy() {
        ListOfStrings copy = new ListOfStrings();
        copy.addAll(this);
        return copy;
    }

    /**
     * Items without a class attribute are read as text.
     */
    public Class getElementClass() {
        return String.class;
    }
}
