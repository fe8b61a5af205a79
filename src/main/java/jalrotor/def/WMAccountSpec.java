package jalrotor.def;

/**
 * The spec of a wealth-manager account: the account itself, and the account it is linked to
 * (the master account whose sub-accounts it reaches).
 */
public class WMAccountSpec extends AccountSpec {
    private final String linkedAccount;

    public WMAccountSpec(String account, String linkedAccount) {
        super(account);
        // Kept as given, null included; only the account itself goes to the parent.
        this.linkedAccount = linkedAccount;
    }

    public String getLinkedAccount() {
        return linkedAccount;
    }
}
