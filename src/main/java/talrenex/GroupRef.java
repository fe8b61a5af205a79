package talrenex;

import java.util.ArrayList;
import java.util.List;

/**
 * A group of accounts looked up as chameleon accounts: its name and the names of its members.
 */
public class GroupRef {
    private final String name;
    private final List accountNames;

    public GroupRef(String name, List accountNames) {
        this.name = name;
        // Copied so the caller's later changes don't reach the group. Null becomes an empty list.
        this.accountNames = accountNames == null ? new ArrayList() : new ArrayList(accountNames);
    }

    public String getName() {
        return name;
    }

    public List getAccountNames() {
        // Returns a new copy each call, so changing the result leaves the group as it is.
        return new ArrayList(accountNames);
    }

    @Override
    public String toString() {
        return "GroupRef " + name + " " + accountNames;
    }
}
