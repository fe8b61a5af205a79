package talrenex;

import java.util.List;

import jalrotor.def.AccountSpec;
import jclient.AppContext;
import jfa.groups.Group;

/**
 * A named value of a group of accounts (or of all accounts): the sum of the members' values
 * under the name; Double.MAX_VALUE when no member has one.
 */
class GroupNamedValue implements NamedValue {
    private final String groupName;
    private final String name;
    private final boolean allAccounts;
    private final Group group;

    GroupNamedValue(String groupName, String name, boolean allAccounts, Group group) {
        this.groupName = groupName;
        this.name = name;
        this.allAccounts = allAccounts;
        this.group = group;
    }

    public String getName() {
        return name;
    }

    public double getValue() {
        AppContext ctx = AppContext.getInstance();
        List members = allAccounts ? ctx.getAllocationAccounts().getAccountNames() : group != null ? group.getAccountNames() : null;
        // With neither all accounts nor a group there are no members, and so no value.
        if (members == null) return Double.MAX_VALUE;
        double sum = Double.MAX_VALUE;
        for (Object member : members) {
            AccountPositions ap = ctx.getPositionManager().getAccountPositions(new AccountSpec((String) member), true);
            // An account with no positions counts as having no value, not zero.
            double v = ap == null ? Double.MAX_VALUE : ap.getNamedValue(name);
            if (v != Double.MAX_VALUE) {
                // Double.MAX_VALUE marks "no value yet", and the first real value replaces it. For
                // example, members with 5, none and 3 give 8.
                sum = sum == Double.MAX_VALUE ? v : sum + v;
            }
        }
        return sum;
    }

    @Override
    public String toString() {
        return groupName + ":" + name;
    }
}
