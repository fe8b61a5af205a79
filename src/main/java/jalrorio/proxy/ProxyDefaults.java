package jalrorio.proxy;

/**
 * The defaults of the combo definitions the client builds itself.
 */
public final class ProxyDefaults {
    /** The id of a combo definition built by the client rather than given by the server. */
    public static final int DEFAULT_ID = 0;

    /**
     * No instances; the class only holds constants.
     */
    private ProxyDefaults() {
    }
}
