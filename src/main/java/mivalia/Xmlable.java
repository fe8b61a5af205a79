package mivalia;

/**
 * Marks an object kept in the settings XML: its fields are written and read by XmlGenerator and
 * XmlParser.
 */
public interface Xmlable {
}
