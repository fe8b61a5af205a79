package mivalia;

/**
 * Marks a map kept in the settings XML; each entry is written as a key and a value.
 */
public interface MapOfXmlables {

    /** The class of the keys; String unless the map says otherwise. */
    default Class getKeyClass() {
        return String.class;
    }

    /** The classes the values may have; none declared unless the map says so. */
    default Class[] getSupportedClasses() {
        // Never null: an empty array when the map declares no classes.
        return new Class[0];
    }
}
