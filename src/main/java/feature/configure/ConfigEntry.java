package feature.configure;

/**
 * An item of a configuration choice that is known by its name.
 */
public interface ConfigEntry {

    /**
     * The name the entry is known by in its choice.
     */
    String getName();
}
