package belvalio;

import java.util.HashMap;

import mivalia.DontObfuscate;
import mivalia.MapOfXmlables;

/**
 * Extended configurations by key; written and read with the settings.
 */
public class ExtendedConfigurationMap extends HashMap implements IWintabConfigurationMap, MapOfXmlables, DontObfuscate {

    private static final long serialVersionUID = 1L;

    public ExtendedConfiguration getConfiguration(String key) {
        // A missing key gives null. A value of another class throws ClassCastException.
        return (ExtendedConfiguration) get(key);
    }
}
