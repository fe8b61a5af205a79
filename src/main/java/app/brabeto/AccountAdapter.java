/*
 * Adapts an AccountHolder2 to AccountITF, fetching the id and display name through
 * AccountHolder2.accountOf on each call.
 */
package app.brabeto;

import jalvatra.api.AccountITF;

class AccountAdapter implements AccountITF {
    final AccountHolder2 holder;

    AccountAdapter(AccountHolder2 holder) {
        this.holder = holder;
    }

    public String account() {
        return AccountHolder2.accountOf(this.holder).getId();
    }

    public String displayName() {
        return AccountHolder2.accountOf(this.holder).getDisplayName();
    }

    @Override
    public int hashCode() {
        return account().hashCode();
    }

    /**
     * Equal to any AccountITF with the same account id, which keeps equals in line with hashCode.
     */
    @Override
    public boolean equals(Object obj) {
        if (obj == null)
            return false;
        if (!(obj instanceof AccountITF))
            return false;
        return account().equals(((AccountITF) obj).account());
    }
}
