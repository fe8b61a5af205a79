package jclient;

/**
 * Asks for an account for a user: the user's name and the account's code.
 */
public class AccountRequest {
    private final String userName;
    private final String accountCode;

    public AccountRequest(String userName, String accountCode) {
        this.userName = userName;
        this.accountCode = accountCode;
    }

    public String getUserName() {
        return userName;
    }

    /** The account asked for. */
    public jalrotor.def.AccountSpec build() {
        // A new spec is made on each call, from the account code alone; the user name is not part
        // of it.
        return new jalrotor.def.AccountSpec(accountCode);
    }
}
