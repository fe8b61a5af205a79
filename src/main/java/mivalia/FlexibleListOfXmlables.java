package mivalia;

/**
 * A settings list whose items may be of several classes; each item names its class.
 */
public interface FlexibleListOfXmlables extends ListOfXmlables {
    /**
     * The classes an item may have; each item's element still names its own.
     */
    Class[] getElementClasses();
}
