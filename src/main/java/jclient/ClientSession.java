package jclient;

/**
 * The session object of a running client. It is the one instance reached as {@link AppContext},
 * {@link Client} and ClientSession; the start-up creates it.
 */
public class ClientSession extends Client {

    public ClientSession() {
    }
}
