package jfa;

import jfa.groups.ListOfAccts;

import jfix.AccountCodes;

public class FAController {

    /** Whether the name is an account code rather than the name of a group of accounts. */
    public boolean isAccount(String name) {
        return name != null && name.length() > 0 && !AccountCodes.isGroupCode(name);
    }

    /** The accounts the name stands for: the account itself, or none for a group it does not know. */
    public ListOfAccts getAccounts(String name) {
        ListOfAccts accounts = new ListOfAccts();
        if (isAccount(name)) {
            accounts.add(name);
        }
        return accounts;
    }
}
