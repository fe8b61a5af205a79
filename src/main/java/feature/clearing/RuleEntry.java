package feature.clearing;

import jutils.StringUtils;

/**
 * A rule as a lookup key: contract name, clearing account and clearing type. Two entries are
 * equal when account and type are equal, and the name too when both have one.
 */
class RuleEntry implements ClearingEntry {
    private final String name;
    private final String account;
    private final String type;

    RuleEntry(String account, String type) {
        this(null, account, type);
    }

    RuleEntry(String name, String account, String type) {
        this.name = name;
        this.account = account;
        this.type = type;
    }

    /** The entry a rule gives for its name: its account and type, shown under the label. */
    RuleEntry(String label, RuleOptions options, String owner) {
        // The entry is built with no name, so it equals any entry with the same account and type,
        // whatever that entry's name.
        this(null, options.getAccount(), options.getType());
        this.label = label;
        this.owner = owner;
    }

    private String label;
    private String owner;

    String getLabel() {
        return label;
    }

    String getOwner() {
        return owner;
    }

    /** The per-account rule of this entry's clearing for the FA account or group. */
    ClearingAccount2 toRule(String accountOrGroup, int stateCode) {
        // Only this entry's clearing account goes into the rule; its name and type are not passed.
        return ClearingOption2.create(account, accountOrGroup, stateCode);
    }

    String getName() {
        return name;
    }

    String getAccount() {
        return account;
    }

    String getType() {
        return type;
    }

    public String getPrimary() {
        return account;
    }

    public String getSecondary() {
        return type;
    }

    public boolean equals(Object o) {
        // A null name on either side matches any name. Otherwise account, type and name must all
        // be equal.
        if (!(o instanceof RuleEntry)) {
            return false;
        }
        RuleEntry other = (RuleEntry) o;
        return StringUtils.areEqual(account, other.account) && StringUtils.areEqual(type, other.type)
                && (name == null || other.name == null || StringUtils.areEqual(name, other.name));
    }

    public int hashCode() {
        // The name is left out of the hash because entries with different or missing names can
        // still be equal.
        return (account == null ? 0 : account.hashCode()) * 31 + (type == null ? 0 : type.hashCode());
    }

    public String toString() {
        // Example: a nameless entry prints as "null:ACC/Cust".
        return name + ":" + account + "/" + type;
    }
}
