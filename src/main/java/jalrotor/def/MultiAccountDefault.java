package jalrotor.def;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import jclient.AppContext;

/**
 * The default account settings of an order ticket for several accounts: the accounts chosen,
 * whether a custom account is used and whether the last submitted one is taken.
 */
public class MultiAccountDefault implements Serializable {
    private final List<AccountSpec> accounts = new ArrayList<>();
    private boolean customAccount;
    private boolean useLastSubmitted;

    /** The values a new user starts with: no account chosen, nothing custom, last one not taken. */
    public void initDefaults() {
        // Leaves the list empty, so getSelectedAccount returns null until an account is added.
        accounts.clear();
        customAccount = false;
        useLastSubmitted = false;
    }

    /** Called after the settings are loaded; drops accounts that were stored empty. */
    public void init(AppContext context) {
        // Drops null and nameless entries, so any first account has a name; the context is not
        // read.
        accounts.removeIf(account -> account == null || account.getName() == null);
    }

    public boolean hasSelectedAccount() {
        return !accounts.isEmpty();
    }

    /** The first chosen account, or null when none is chosen. */
    public AccountSpec getSelectedAccount() {
        // When several accounts are held, only the first one counts as selected.
        return accounts.isEmpty() ? null : accounts.get(0);
    }

    public void clearAccounts() {
        accounts.clear();
    }

    public void addAccount(AccountSpec account) {
        // Neither null nor duplicates are refused here; init later drops null and nameless
        // entries.
        accounts.add(account);
    }

    public boolean isCustomAccount() {
        return customAccount;
    }

    public void setCustomAccount(boolean customAccount) {
        this.customAccount = customAccount;
    }

    public boolean isUseLastSubmitted() {
        return useLastSubmitted;
    }

    public void setUseLastSubmitted(boolean useLastSubmitted) {
        this.useLastSubmitted = useLastSubmitted;
    }
}
