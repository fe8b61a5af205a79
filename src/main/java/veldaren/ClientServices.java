package veldaren;

import jclient.AppContext;

/**
 * Access to the running client's services, which the application context provides.
 */
public final class ClientServices {

    private ClientServices() {
    }

    public static AppContext get() {
        // Asks AppContext on every call. Nothing is kept here.
        return AppContext.getInstance();
    }
}
