package app.brabeto;

import jalrotor.def.AccountSpec;

/**
 * Holds the account that an AccountAdapter shows to the risk engine.
 */
class AccountHolder2 {
    /**
     * Fixed at construction; the holder never switches to another account.
     */
    private final AccountSpec account;

    AccountHolder2(AccountSpec account) {
        this.account = account;
    }

    static AccountSpec accountOf(AccountHolder2 holder) {
        return holder.account;
    }
}
