package jclient;

public class ClientControl {
    private static jfix.RoeAccount created;
    private static jclient.ClientControl get;

    public static jfix.RoeAccount isCreated() {
        return created;
    }

    public static void setCreated(jfix.RoeAccount created) {
        ClientControl.created = created;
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
