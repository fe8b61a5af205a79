package trader.configuration.data;

/**
 * Same as ConfigKind, under the name the spread window code uses.
 */
public class ConfigType extends ConfigKind {

    /**
     * Private, so no ConfigType can be made outside this class.
     */
    private ConfigType(String key) {
        super(key);
    }
}
