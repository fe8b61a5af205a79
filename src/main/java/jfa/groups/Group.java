package jfa.groups;

import java.util.Collection;

/**
 * An account group: its name, its member accounts and the method by which orders are allocated
 * among them.
 */
public class Group {
    private final String name;
    private final ListOfAccts accounts = new ListOfAccts();
    private final String method;

    public Group(String name, Collection<String> accounts, String method) {
        this.name = name;
        // The accounts are copied into the group's own list, so later changes to the caller's
        // collection are not seen.
        this.accounts.addAll(accounts);
        this.method = method;
    }

    public String getName() {
        return name;
    }

    /** The allocation method, e.g. "AvailableEquity". */
    public String getMethod() {
        return method;
    }

    /**
     * The group's own list, not a copy. members() returns the same list, while getAccountNames
     * returns a copy.
     */
    public ListOfAccts getAccounts() {
        return accounts;
    }

    /** The codes of the member accounts. */
    public ListOfAccts members() {
        return accounts;
    }

    /** The codes of the member accounts, as a list. */
    public java.util.List getAccountNames() {
        return new java.util.ArrayList(accounts);
    }

    public boolean containsAccount(String account) {
        return accounts.contains(account);
    }

    @Override
    public String toString() {
        return name;
    }
}
