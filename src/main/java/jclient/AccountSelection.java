package jclient;

/**
 * Returned by {@link Order#getAccountSelection()}.
 */
public class AccountSelection {

    private jalrotor.def.AccountSpec account;

    public void setAccount(jalrotor.def.AccountSpec account) {
        this.account = account;
    }
}
