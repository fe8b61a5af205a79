package jutils;

import java.util.LinkedHashMap;

import mivalia.MapOfXmlables;

/**
 * A map of strings kept in the settings XML.
 */
public class MapOfStrings extends LinkedHashMap<String, String> implements MapOfXmlables {
    private static final long serialVersionUID = 1L;

    public String getString(String key) {
        // Null both when the key is absent and when it maps to null.
        return get(key);
    }
}
