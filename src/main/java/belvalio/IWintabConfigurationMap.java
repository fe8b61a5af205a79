package belvalio;

/**
 * Per-window settings by key, such as the contents of the tabs of a window.
 */
public interface IWintabConfigurationMap {

    /**
     * Same signatures as Map, so a HashMap subclass meets this interface without extra code.
     */
    Object get(Object key);

    Object put(Object key, Object value);
}
