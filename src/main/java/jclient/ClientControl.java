package jclient;

/**
 * The client control of the session, once it is created; it holds the ROE accounts.
 */
public class ClientControl {
    private static jclient.ClientControl get;

    /** True once the session's client control is set. */
    public static boolean isCreated() {
        return get != null;
    }

    public static jclient.ClientControl get() {
        return get;
    }

    public static void setGet(jclient.ClientControl get) {
        ClientControl.get = get;
    }

    private jclient.ClientControlAccounts accounts = new jclient.ClientControlAccounts();

    public jclient.ClientControlAccounts accounts() {
        return accounts;
    }

    public void setAccounts(jclient.ClientControlAccounts accounts) {
        this.accounts = accounts;
    }
}
