package jalrotor;

import jalrotor.def.AccountSpec;

import jfa.groups.Group;

/**
 * What an account selector shows: all accounts, one account group, or one account.
 */
public class AccountSelection {

    /**
     * ALL has neither a spec nor a group, so isAll() is true for it.
     */
    public static final AccountSelection ALL = new AccountSelection(null, null);

    private final AccountSpec spec;
    private final Group group;

    /**
     * A null spec gives a selection for which isAll() is true.
     */
    public AccountSelection(AccountSpec spec) {
        this(spec, null);
    }

    public AccountSelection(Group group) {
        this(null, group);
    }

    private AccountSelection(AccountSpec spec, Group group) {
        this.spec = spec;
        this.group = group;
    }

    public boolean isAll() {
        return spec == null && group == null;
    }

    public AccountSpec getSpec() {
        return spec;
    }

    public Group getGroup() {
        return group;
    }

    @Override
    public String toString() {
        // The group's name comes first and the account's name is used only when there is no group.
        return isAll() ? "All" : group != null ? group.getName() : spec.getName();
    }
}
