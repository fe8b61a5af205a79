package elrelin;

import java.awt.Window;

import jclient.ContractView;
import jclient.RequestInfo;

/**
 * Takes the contract definitions that a symbol registration brought back, and names the window
 * the registration was started from.
 */
public interface RegistrationDelegate {

    /** The window messages about the registration are shown over; none by default. */
    default Window getWindow() {
        return null;
    }

    /** Hands the definitions found for the request on; a delegate that needs none ignores them. */
    default void dispatch(ContractView callback, ContractList definitions, RequestInfo request) {
    }
}
