package trader.common;

/**
 * The identity of a kind of window.
 */
public interface WindowId {

    /**
     * For WindowIds this is the enum constant name.
     */
    String getName();
}
