package talrenex;

import java.util.ArrayList;
import java.util.List;

/**
 * A group of accounts rebalanced and traded together under one chameleon id: its name, the name
 * it is shown by, and the codes of its accounts.
 */
public class ChameleonGroup {
    private final int id;
    private final String name;
    private final String displayName;
    private final List<String> accounts;

    public ChameleonGroup(int id, String name, String displayName, List<String> accounts) {
        this.id = id;
        this.name = name;
        this.displayName = displayName;
        // A copy, so later changes to the caller's list don't reach the group; a null list becomes
        // empty.
        this.accounts = accounts == null ? new ArrayList<String>() : new ArrayList<String>(accounts);
    }

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    /** The name the group is shown by; its name when it has no other. */
    public String getDisplayName() {
        return displayName != null ? displayName : name;
    }

    /** The codes of the group's accounts. */
    public List<String> getAccounts() {
        // The group's own list, not a copy: changes made through it stick.
        return accounts;
    }

    @Override
    public String toString() {
        return getDisplayName();
    }
}
