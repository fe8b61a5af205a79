package jclient;

/**
 * The session as some client code names it: the same object as {@link AppContext}.
 */
public class Client extends AppContext {

    public static Client getInstance() {
        return (Client) AppContext.getInstance();
    }
}
