// Stand-in for the single sign-on server connection: no SSO server is reachable here, so each request is answered with an ERROR reply.
package feature.ssoserver;

import java.util.Properties;
import java.util.function.Consumer;

/**
 * Asks the single sign-on server for the token and address of a service; the reply's properties
 * go to the given handler.
 */
public class SsoServerConnection {

    /** Requests the sign-on for the action; the handler gets one reply. */
    public void request(SsoAction action, Consumer<Properties> replyHandler) {
        // The handler is called at once, on the calling thread, with one reply that holds only an
        // ERROR property naming the action.
        Properties reply = new Properties();
        reply.setProperty("ERROR", "no single sign-on server for " + SsoAction.describe(action));
        replyHandler.accept(reply);
    }
}
