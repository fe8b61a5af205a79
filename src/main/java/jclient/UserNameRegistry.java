package jclient;

/**
 * Returned by {@link AppContext#userNameRegistry()}: the user names entered on orders, each with
 * the account it was entered for (null when any).
 */
public class UserNameRegistry {

    /**
     * A linked map keeps the order in which names were first added. Adding a name again replaces
     * its account but keeps its place.
     */
    private final java.util.Map<String, jalrotor.models.Account> names = new java.util.LinkedHashMap<String, jalrotor.models.Account>();

    public synchronized boolean contains(String name) {
        return names.containsKey(name);
    }

    public synchronized void add(String name, jalrotor.models.Account account) {
        names.put(name, account);
    }

    /** The names in the order they were added. */
    public synchronized String[] getNames() {
        return names.keySet().toArray(new String[names.size()]);
    }
}
