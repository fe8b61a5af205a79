package rallero;

import java.util.ArrayList;

import mivalia.DontObfuscate;

/**
 * The index entries of esignal.xml, as read from the file.
 */
class ArIndexes extends ArrayList implements DontObfuscate {
    private static final long serialVersionUID = 1L;

    /** What the XML reader makes of each element of the list. */
    public Class getElementClass() {
        // The reader builds each element as an Index entry of the file.
        return Index.class;
    }
}
