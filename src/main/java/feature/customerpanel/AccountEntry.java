/*
 * Wraps an AccountInfo as a panel list entry. The constructor resolves the account id to a column
 * context and looks up symbol data for a display name and a description. toString shows the name,
 * falling back to the raw id. getLabel returns the description. Equality and hashing use the
 * account id alone, so two entries for the same id count as duplicates.
 */
package feature.customerpanel;

import jalrotor.AccountInfo;
import jalrotor.ColumnData;

import jcolumn.ColumnContext;

/**
 * List entry for an account.
 */
public class AccountEntry implements PanelEntry {

    public String getAccountId() {
        return account.getId();
    }

    @Override
    public String getLabel() {
        // This is null when the symbol lookup found nothing, because secondary is only assigned in
        // the else branch below.
        return secondary;
    }

    @Override
    public ColumnContext getColumn() {
        return accountType;
    }

    private AccountInfo account;
    private String displayName;
    private String secondary;

    private ColumnContext accountType;

    AccountEntry(AccountInfo account) {
        this.account = account;
        String accountId = account.getId();
        this.accountType = ColumnContexts.forAccount(accountId);
        ColumnData columnData = CustomerPanelUtil.lookupSymbol(accountId);
        // For example, an id with no symbol data displays as the id itself, and its label stays
        // null.
        if (columnData == null) {
            displayName = accountId;
        }
        else {
            displayName = columnData.getName();
            secondary = columnData.getDescription();
        }
    }

    @Override
    public String toString() {
        return displayName;
    }

    @Override
    public int hashCode() {
        return account.getId().hashCode();
    }

    @Override
    public boolean equals(Object obj) {
        // Only entries of exactly this class can be equal; after that, the account ids decide.
        if (getClass() != obj.getClass())
            return false;
        AccountEntry entry = (AccountEntry) obj;
        return account.getId().equals(
                entry.account.getId());
    }

    @Override
    public PanelItem toItem() {
        return new AccountItem(getAccountId());
    }
}
