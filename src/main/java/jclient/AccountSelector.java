package jclient;

import java.util.Iterator;

/**
 * The choice of accounts the account manager offers: there is a choice once it knows more than
 * one account id.
 */
public class AccountSelector {

    private final AccountManager manager;

    public AccountSelector(AccountManager manager) {
        this.manager = manager;
    }

    public boolean hasChoices() {
        // The ids are read on every call, so the answer follows setAccountIds. At most two ids are
        // looked at.
        Iterable ids = manager.getAccountIds();
        if (ids == null) {
            return false;
        }
        Iterator it = ids.iterator();
        if (!it.hasNext()) {
            return false;
        }
        it.next();
        return it.hasNext();
    }
}
