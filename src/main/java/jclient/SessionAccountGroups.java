package jclient;

/**
 * Returned by {@link AppContext#getAccountGroups()}: the account groups of the session, by name.
 */
public class SessionAccountGroups {

    /** The name of the group that holds every account of the session. */
    public static final String ALL = "All";

    /**
     * Guarded by this object's lock; a group stored under "All" takes the place of the list built
     * from the session's accounts.
     */
    private final java.util.Map<String, jfa.groups.ListOfAccts> groups = new java.util.HashMap<String, jfa.groups.ListOfAccts>();

    public synchronized void setGroup(String name, jfa.groups.ListOfAccts accounts) {
        groups.put(name, accounts);
    }

    /** The accounts of the group; "All" gives every account of the session; null for an unknown group. */
    public synchronized jfa.groups.ListOfAccts getGroup(String name) {
        jfa.groups.ListOfAccts accounts = groups.get(name);
        // Only when no "All" group was stored is a fresh list built, on each call, so changes made
        // to it are not kept.
        if (accounts == null && ALL.equals(name)) {
            accounts = new jfa.groups.ListOfAccts();
            accounts.addAll(AppContext.getInstance().getAccountInfo().getAccountIds());
        }
        return accounts;
    }

    /** The accounts an allocation goes to: those of its group, else its one account; null when neither is set. */
    public jfa.groups.ListOfAccts accountsFor(jfa.allocations.AllocationParams params) {
        if (params == null) {
            return null;
        }
        // A group allocation goes by its group name alone, and an unknown group gives null.
        if (params.isAllocation()) {
            return getGroup(params.getGroupName());
        }
        // An empty account counts as no account.
        if (params.getAccount() == null || params.getAccount().length() == 0) {
            return null;
        }
        jfa.groups.ListOfAccts accounts = new jfa.groups.ListOfAccts();
        accounts.add(params.getAccount());
        return accounts;
    }
}
