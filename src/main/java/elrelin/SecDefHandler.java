package elrelin;

import jclient.ClientControl;
import jclient.RequestInfo;

/**
 * Receives the answers to a named kind of security-definition request.
 */
public interface SecDefHandler {

    /** The kind of request the handler answers. */
    String name();

    /**
     * Called with each answer to a request of the kind name() gives.
     */
    void process(SecDefResponse response, ClientControl client, RequestInfo request);

    /** The request failed, with the reason given. */
    void fail(ClientControl client, String reason);
}
