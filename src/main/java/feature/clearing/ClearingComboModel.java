package feature.clearing;

import feature.clearing.profiles.ClearingProfileHolder;

import jalrotor.def.AccountSpec;

import norrivio.attribs.Clearing;

/**
 * The context of an order entry's account or clearing field: the owner's clearing and account.
 */
public class ClearingComboModel implements ClearingContext {
    private final ClearingOwner owner;
    private final boolean accountField;
    private final ClearingProfileHolder profiles;
    /**
     * Kept only so callers can read it back through getScope.
     */
    private final ClearingScope scope;

    /**
     * @param accountField true for the account field, false for the clearing field
     * @param profiles names the clearing profile chosen
     */
    public ClearingComboModel(ClearingOwner owner, boolean accountField, ClearingProfileHolder profiles, ClearingScope scope) {
        this.owner = owner;
        this.accountField = accountField;
        this.profiles = profiles;
        this.scope = scope;
    }

    public Clearing getClearing() {
        // Clearing and account are read from the owner on every call and are not held here.
        return owner.getClearing();
    }

    public AccountSpec getAccountSpec() {
        return owner.getAccountSpec();
    }

    public boolean isAccountField() {
        return accountField;
    }

    public ClearingScope getScope() {
        return scope;
    }

    /** A chosen clearing is remembered unless it came from a clearing profile. */
    @Override
    public boolean shouldRemember() {
        // A null holder, a null key or an empty key all mean no profile. A key of "" gives true,
        // and any non-empty key gives false.
        return profiles == null || profiles.getProfileKey() == null || profiles.getProfileKey().length() == 0;
    }
}
