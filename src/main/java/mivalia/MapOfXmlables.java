package mivalia;

/**
 * Marks a map kept in the settings XML; each entry is written as a key and a value.
 */
public interface MapOfXmlables {
}
