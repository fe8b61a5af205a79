package feature.configure;

import java.util.List;

import jalrotor.def.AccountSpec;

/**
 * An account as an item of the account lists and combo boxes: shown as, and equal by, its id.
 */
public class AccountItem {
    private final String accountId;

    public AccountItem(String accountId) {
        // A null id is allowed: equals and hashCode handle it, but toString then returns null.
        this.accountId = accountId;
    }

    public static AccountItem forAccount(String accountId) {
        return new AccountItem(accountId);
    }

    public static AccountItem of(String accountId) {
        return forAccount(accountId);
    }

    /** One item per entry, in list order; entries are items, account specs or account ids. */
    public static AccountItem[] fromList(List accounts) {
        AccountItem[] items = new AccountItem[accounts.size()];
        for (int i = 0; i < items.length; i++) {
            Object account = accounts.get(i);
            if (account instanceof AccountItem) {
                // Items already in the list are reused, not copied, so the array shares them.
                items[i] = (AccountItem) account;
            } else if (account instanceof AccountSpec) {
                items[i] = forAccount(((AccountSpec) account).getAccountId());
            } else {
                // String.valueOf turns a null entry into an item with the id "null".
                items[i] = forAccount(String.valueOf(account));
            }
        }
        return items;
    }

    /** The account id of an item; for any other choice its text, and null for none. */
    public static String nameOf(Object item) {
        if (item instanceof AccountItem) {
            return ((AccountItem) item).accountId;
        }
        // Any other choice passes through as its text, so mixed combo box values still give a
        // name.
        return item == null ? null : item.toString();
    }

    public String getAccountId() {
        return accountId;
    }

    @Override
    public boolean equals(Object obj) {
        // Equal by id only, so two items made for the same id are interchangeable as map keys.
        // Other types with the same text are never equal.
        return obj instanceof AccountItem && java.util.Objects.equals(accountId, ((AccountItem) obj).accountId);
    }

    @Override
    public int hashCode() {
        return java.util.Objects.hashCode(accountId);
    }

    @Override
    public String toString() {
        return accountId;
    }
}
