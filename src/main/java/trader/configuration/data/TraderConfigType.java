package trader.configuration.data;

/**
 * Same as ConfigKind, under the name the click trader code uses.
 */
public class TraderConfigType extends ConfigKind {

    /**
     * Private, so instances can be made only inside this class.
     */
    private TraderConfigType(String key) {
        super(key);
    }
}
