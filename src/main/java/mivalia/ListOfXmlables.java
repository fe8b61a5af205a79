package mivalia;

/**
 * Marks a list kept in the settings XML. The class of its items comes from the list's
 * getElementClass(), getItemClass() or getElementType() method, whichever it has; without one,
 * each item names its class.
 */
public interface ListOfXmlables {

    /** The class of the items; null leaves it to the other ways. */
    default Class getElementClass() {
        // XmlSupport.elementClass tries getElementClass, then getItemClass, then getElementType;
        // the first one that returns a class wins.
        return null;
    }

    /** The class of the items; null leaves it to the other ways. */
    default Class getItemClass() {
        return null;
    }

    /** The class of the items; null leaves it to the other ways. */
    default Class getElementType() {
        return null;
    }

    /** The tag the list is written under; null for the default. */
    default String getTagName() {
        return null;
    }

    /** The key the list is kept under; null for none. */
    default String getKey() {
        return null;
    }

    /** The items as a list. */
    default java.util.List asList() {
        // The list itself when this is a List, otherwise null.
        return this instanceof java.util.List ? (java.util.List) this : null;
    }
}
