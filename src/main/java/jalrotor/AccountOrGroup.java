package jalrotor;

/**
 * A name picked in an account selector, and whether it named an account, a group, or neither
 * (all accounts).
 */
public class AccountOrGroup {
    private final String name;
    private final boolean account;
    private final boolean group;

    /**
     * Neither flag set means all accounts.
     */
    public AccountOrGroup(String name, boolean account, boolean group) {
        this.name = name;
        this.account = account;
        this.group = group;
    }

    public String getName() {
        return name;
    }

    public boolean isAccount() {
        return account;
    }

    public boolean isGroup() {
        return group;
    }

    @Override
    public String toString() {
        return name;
    }
}
