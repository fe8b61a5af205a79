package jclient;

/**
 * Takes the security definitions the session found for a request, and goes on with them.
 */
public interface SecDefProcessor extends ActionCallback {

    /**
     * Gets the response, the client app and the request information it answers.
     */
    void process(elrelin.SecDefResponse response, ClientApp app, RequestInfo request);
}
