// Stand-in for the risk engine's account interface (outside risk engine code, not rebuilt).
package jalvatra.api;

/**
 * An account as the risk engine sees it: its id and the name shown for it.
 */
public interface AccountITF {
    /**
     * The account id; displayName gives the text shown for it.
     */
    String account();

    String displayName();
}
