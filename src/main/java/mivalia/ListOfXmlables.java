package mivalia;

/**
 * Marks a list kept in the settings XML. The class of its items comes from the list's
 * getElementClass(), getItemClass() or getElementType() method, whichever it has; without one,
 * each item names its class.
 */
public interface ListOfXmlables {
}
